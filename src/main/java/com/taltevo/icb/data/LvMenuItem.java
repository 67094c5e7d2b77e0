package com.taltevo.icb.data;

/**
 * An entry of the drawer menu: its icon and its label.
 */
public class LvMenuItem {

    private int icon;
    private String name;

    public LvMenuItem(int icon, String name) {
        this.icon = icon;
        this.name = name;
    }

    public int getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }
}
