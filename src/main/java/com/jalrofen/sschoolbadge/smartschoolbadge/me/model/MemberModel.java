package com.jalrofen.sschoolbadge.smartschoolbadge.me.model;

import com.jalrofen.sschoolbadge.smartschoolbadge.common.model.ServerModel;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.model.bean.MemberInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.model.request.MemberService;
import com.valrerel.common.http.ResponseListener;

import java.util.List;

/**
 * The family members of the badge (the parents bound to it).
 */
public class MemberModel extends ServerModel {

    /**
     * The members of the badge numbered did, the administrator first.
     */
    public void getMember(String did, ResponseListener<List<MemberInfo>> listener) {
        // The administrator comes first, so the first entry is the one who may remove members.
        request(createRetorfitService(MemberService.class).getMember(body("did", did)), listener);
    }

    /**
     * Removes the membership with that id (MemberInfo.id); the logged-in user must be the
     * badge's administrator.
     */
    public void deleteMember(String id, ResponseListener<String> listener) {
        // id names the membership, not a user. The acting user comes from userId() and must be the
        // administrator.
        request(createRetorfitService(MemberService.class).deleteMember(body("id", id, "userId", userId())), listener);
    }
}
