package com.jalrofen.sschoolbadge.smartschoolbadge.message.ui;

import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.jalrofen.sschoolbadge.smartschoolbadge.testing.SchoolTestCase;

import badgeserver.TestServer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** 动态消息: another parent asks to join the badge and is agreed to. */
public class DynamicInfoActivityTest extends SchoolTestCase {

    @Test
    public void agreedApplicantJoinsTheBadge() {
        homeWithBadge();
        String phone = TestServer.newPhone();
        long applicant = TestServer.register(phone, PASSWORD, "爷爷" + phone.substring(7));
        TestServer.apply(phone, DID, "爷爷");
        try {
            DynamicInfoActivity requests = launch(DynamicInfoActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), DynamicInfoActivity.class).putExtra("did", DID));
            RecyclerView list = requests.findViewById(R.id.recyclerView);
            String shown = "爷爷" + phone.substring(7) + "(" + phone + ")";
            waitUntil("the request", () -> findText(list, shown) != null);
            click(((View) findText(list, shown).getParent().getParent()).findViewById(R.id.tv_gree));
            waitForToast("已同意");
            assertNotNull(TestServer.device(phone, DID));
        } finally {
            leave(applicant);
        }
    }
}
