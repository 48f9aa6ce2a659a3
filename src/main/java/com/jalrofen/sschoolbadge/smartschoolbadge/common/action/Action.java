package com.jalrofen.sschoolbadge.smartschoolbadge.common.action;

import com.valrerel.common.event.EventAction;

/**
 * The EventBus actions of the app; each is one shared object, compared by reference.
 */
public class Action {
    /**
     * Matching is by the object, not the string, so two actions built with the same name are still
     * different actions. Always use these fields and never build a new EventAction to compare.
     */
    public static final EventAction ACTION_ADD_DEVICE_SUCCESS = new EventAction("ACTION_ADD_DEVICE_SUCCESS");
    public static final EventAction ACTION_DELETE_DEVICE_SUCCESS = new EventAction("ACTION_DELETE_DEVICE_SUCCESS");
    public static final EventAction ACTION_EXIT = new EventAction("ACTION_EXIT");
    public static final EventAction ACTION_HELP_NUMBER = new EventAction("ACTION_HELP_NUMBER");
    public static final EventAction ACTION_LOGIN_SUCCESS = new EventAction("ACTION_LOGIN_SUCCESS");
    public static final EventAction ACTION_LOGOUT = new EventAction("ACTION_LOGOUT");
    public static final EventAction ACTION_MAX5_NUM = new EventAction("ACTION_MAX5_NUM");
    public static final EventAction ACTION_MSG_ONE = new EventAction("ACTION_MSG_ONE");
    public static final EventAction ACTION_MSG_THREE = new EventAction("ACTION_MSG_THREE");
    public static final EventAction ACTION_MSG_TWO = new EventAction("ACTION_MSG_TWO");
    public static final EventAction ACTION_NETWORKCHANGE = new EventAction("ACTION_NETWORKCHANGE");
    /**
     * Every name string here matches its field name letter for letter, spelling included. Keep
     * that when adding an action.
     */
    public static final EventAction ACTION_REFRESH_DEVICEMDOEL = new EventAction("ACTION_REFRESH_DEVICEMDOEL");
    public static final EventAction ACTION_SELECT_FG = new EventAction("ACTION_SELECT_FG");
    public static final EventAction ACTION_UPDATE_STUDENTINFO_SUCCESS = new EventAction("ACTION_UPDATE_STUDENTINFO_SUCCESS");
    public static final EventAction ACTION_UPMSG_DELETE = new EventAction("ACTION_UPMSG_DELETE");
    public static final EventAction ACTION_UPMSG_DYNAM = new EventAction("ACTION_UPMSG_DYNAM");
    public static final EventAction ACTION_UPMSG_JKSF = new EventAction("ACTION_UPMSG_JKSF");
    public static final EventAction ACTION_UPMSG_JKSFNEW = new EventAction("ACTION_UPMSG_JKSFNEW");
    public static final EventAction ACTION_UPMSG_ONE = new EventAction("ACTION_UPMSG_ONE");
    public static final EventAction ACTION_UPMSG_THREE = new EventAction("ACTION_UPMSG_THREE");
    public static final EventAction ACTION_UPMSG_TWO = new EventAction("ACTION_UPMSG_TWO");
    public static final EventAction ACTION_UPMSG_UPJKSF = new EventAction("ACTION_UPMSG_UPJKSF");
    public static final EventAction ACTION_UP_APP = new EventAction("ACTION_UP_APP");
    public static final EventAction ACTION_UP_APP_ICONLIST = new EventAction("ACTION_UP_APP_ICONLIST");
}
