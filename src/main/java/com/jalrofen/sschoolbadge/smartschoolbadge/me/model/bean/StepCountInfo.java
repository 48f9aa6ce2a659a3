package com.jalrofen.sschoolbadge.smartschoolbadge.me.model.bean;

/**
 * The steps of one day ("yyyy-MM-dd") as app/user/allWeekFootSize answers them, one per date asked.
 */
public class StepCountInfo {
    private String date;
    /**
     * Steps arrive as a double; showing whole steps needs a round or cast, e.g. 1234.0 to 1234.
     */
    private double footSize;

    public String getDate() {
        return date;
    }

    public double getFootSize() {
        return footSize;
    }

    public void setFootSize(double footSize) {
        this.footSize = footSize;
    }
}
