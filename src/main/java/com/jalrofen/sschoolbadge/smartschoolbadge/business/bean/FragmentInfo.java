package com.jalrofen.sschoolbadge.smartschoolbadge.business.bean;

/**
 * A tab of the message pager: its title and the fragment class created for it.
 */
public class FragmentInfo {
    private String title;
    /**
     * A raw Class: nothing here checks that it is a fragment type.
     */
    private Class fragment;

    public FragmentInfo(String title, Class fragment) {
        this.title = title;
        this.fragment = fragment;
    }

    public String getTitle() {
        return title;
    }

    public Class getFragment() {
        return fragment;
    }
}
