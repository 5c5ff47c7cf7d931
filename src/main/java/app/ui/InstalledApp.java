/*
 * Holds one installed app's label and icon for a list row.
 */
package app.ui;

import android.graphics.drawable.Drawable;

/**
 * Row data for AppInstallAdapter: an installed app's name and icon.
 */
public class InstalledApp {

    public String appName;
    public Drawable icon;

}
