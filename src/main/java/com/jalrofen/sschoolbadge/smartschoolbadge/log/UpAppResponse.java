/*
 * Plain data holder for a command string, a name string and a list size, each read and written
 * through a getter and setter pair with no other logic.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.log;

public class UpAppResponse {

    private String cmd;
    private String namestr;
    private int listsize;

    public String getCmd() {
        return cmd;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public String getNamestr() {
        return namestr;
    }

    public void setNamestr(String namestr) {
        this.namestr = namestr;
    }

    public int getListsize() {
        return listsize;
    }

    public void setListsize(int listsize) {
        this.listsize = listsize;
    }
}
