/*
 * Carries a report text for a message id. There is no no-argument constructor, so callers must use
 * one of the two constructors. The one-argument form leaves report null until setReport is called.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.home.find.bean;

public class ComplaintMsgInfo {
    /**
     * messageId : 11
     * report : ssssss
     */

    private String messageId;
    private String report;

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getMessageId() {
        return messageId;
    }

    public ComplaintMsgInfo(String messageId){
        super();
        this.messageId=messageId;
    }

    public String getReport() {
        return report;
    }




    public void setReport(String report) {
        this.report = report;
    }

    public ComplaintMsgInfo(String messageId,String report){
        super();
        this.messageId=messageId;
        this.report=report;
    }
}
