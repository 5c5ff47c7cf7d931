/*
 * Holds the name and detail strings for one SysListAdapter row.
 */
package app.ui;

public class SysItem {

    public String name;
    public String detail;

}
