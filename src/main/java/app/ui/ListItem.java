/*
 * Holds one label and value pair of display text, used as a row by SpeedCheckAdapter and
 * WifiAnalysisAdapter.
 */
package app.ui;

public class ListItem {
    public String value;
    public String label;

    public ListItem(){

    }

    public ListItem(String label, String value){
        this.value = value;
        this.label = label;
    }
}
