package com.jalrofen.sschoolbadge.smartschoolbadge.me.model.bean;

/**
 * A family member of the badge (a parent bound to it) as app/user/allreship lists them: the id of
 * the membership (what app/user/CleanEqiumentInfoUser removes), the parent's user id, name and
 * phone, the relation to the child, and type 1 for the badge's administrator (0 for the others).
 */
public class MemberInfo {
    private long id;
    private long userId;
    private String name;
    private String phone;
    private String relationship;
    private int type;

    /**
     * id names the membership, not the person: removing a member takes this id, while userId names
     * the parent's account.
     */
    public long getId() {
        return id;
    }

    public long getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getRelationship() {
        return relationship;
    }

    public int getType() {
        return type;
    }
}
