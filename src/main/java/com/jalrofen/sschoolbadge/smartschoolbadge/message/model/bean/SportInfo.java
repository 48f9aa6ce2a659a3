package com.jalrofen.sschoolbadge.smartschoolbadge.message.model.bean;

/**
 * The steps of one day ("yyyy-MM-dd") as app/user/allDayFootSize lists them, a day per entry.
 */
public class SportInfo {
    private String date;
    /**
     * Steps of that day, shown by SportInfoActivity as "<n> 步".
     */
    private int footSize;

    public String getDate() {
        return date;
    }

    public int getFootSize() {
        return footSize;
    }
}
