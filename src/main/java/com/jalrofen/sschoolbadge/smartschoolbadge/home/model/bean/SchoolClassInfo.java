package com.jalrofen.sschoolbadge.smartschoolbadge.home.model.bean;

/**
 * A grade of a school, or a class of a grade, as app/user/ClassForStudent returns them.
 */
public class SchoolClassInfo {
    /**
     * An int id; getStud takes it as fclassId when it is a grade.
     */
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
