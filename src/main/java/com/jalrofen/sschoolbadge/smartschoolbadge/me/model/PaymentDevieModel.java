package com.jalrofen.sschoolbadge.smartschoolbadge.me.model;

import com.jalrofen.sschoolbadge.smartschoolbadge.common.model.DeviceHelper;
import com.jalrofen.sschoolbadge.smartschoolbadge.common.model.ServerModel;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.model.bean.MdlGetDevice;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.model.request.AddDeviceService;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.model.bean.ElectricQuantityInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.model.bean.PayMentIn;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.model.request.DeviceManagerService;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.ui.bean.PaymentInfo;
import com.valrerel.common.http.ResponseListener;

import java.util.List;
import java.util.Locale;

/**
 * Paying the school for the badge: what the school charges for, an Alipay order, and the badge's
 * number.
 */
public class PaymentDevieModel extends ServerModel {

    /**
     * What the school charges for.
     */
    public void getwechatpayschoollevel(String schoolId, ResponseListener<List<PaymentInfo>> listener) {
        // Charges are listed per school, using the school id the caller gives.
        request(createRetorfitService(AddDeviceService.class).getwechatpayschoollevel(body("schoolId", schoolId)), listener);
    }

    /**
     * Opens an order of that many yuan for the current badge; the listener gets what the payment
     * SDK is handed.
     */
    public void alipay(double money, ResponseListener<PayMentIn> listener) {
        // If no badge is current, did is sent as null, unlike the empty string that
        // BabyDataModel.uploadImage sends.
        MdlGetDevice device = DeviceHelper.instance().getCurrentDev();
        // Locale.US keeps the decimal point a dot in every device locale, and the amount always
        // has two decimals, e.g. 9.5 becomes "9.50".
        request(createRetorfitService(AddDeviceService.class).alipay(body(
                "total", String.format(Locale.US, "%.2f", money),
                "userId", userId(),
                "did", device == null ? null : device.getDid())), listener);
    }

    /**
     * The same battery request as DeviceManagerModel.getElectricQuantity, by badge number did.
     */
    public void getElectricQuantity(String did, ResponseListener<ElectricQuantityInfo> listener) {
        request(createRetorfitService(DeviceManagerService.class).getElectricQuantity(body("did", did)), listener);
    }
}
