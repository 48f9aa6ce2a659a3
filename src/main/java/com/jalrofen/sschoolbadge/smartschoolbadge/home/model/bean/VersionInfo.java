package com.jalrofen.sschoolbadge.smartschoolbadge.home.model.bean;

/**
 * The newest app version: its number ("1.0.2") and the file name it is downloaded under.
 */
public class VersionInfo {
    /**
     * Text such as "1.0.2". It has two dots, so it cannot be read as one number and must be
     * compared part by part.
     */
    private String edition;
    private String editionName;

    public String getEdition() {
        return edition;
    }

    public String getEditionName() {
        return editionName;
    }
}
