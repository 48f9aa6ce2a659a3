package com.jalrofen.sschoolbadge.smartschoolbadge.me.model;

import com.jalrofen.sschoolbadge.smartschoolbadge.common.model.DeviceHelper;
import com.jalrofen.sschoolbadge.smartschoolbadge.common.model.ServerModel;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.model.bean.MdlAddDevice;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.model.bean.MdlGetDevice;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.model.bean.BabyInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.model.bean.UpdateStudentInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.model.request.AddDeviceService;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.model.request.AttendanceService;
import com.valrerel.common.http.ResponseListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The child's profile: binding the badge, editing the child's data, the child's portrait and
 * reading the child's record.
 */
public class BabyDataModel extends ServerModel {

    /**
     * Binds the badge (or changes a bound badge's data) with the bean's JSON.
     */
    public void addDevice(MdlAddDevice addDevice, ResponseListener<String> listener) {
        // The bean is sent whole as JSON, so its field names are the keys of the request.
        request(createRetorfitService(AddDeviceService.class).addDevice(json(addDevice)), listener);
    }

    /**
     * Changes the child's data with the bean's JSON.
     */
    public void updateStudentInfo(UpdateStudentInfo info, ResponseListener<String> listener) {
        request(createRetorfitService(AddDeviceService.class).updateStudentInfo(json(info)), listener);
    }

    /**
     * Uploads the picture as the portrait of the child wearing the current badge; the listener gets
     * the picture's path on the server. The size figures are the screen's progress bookkeeping and
     * are not sent.
     */
    public void uploadImage(File file, long uploadSize, long contentLength, ResponseListener<String> listener) {
        // With no current badge, did becomes an empty string rather than null, and the upload is
        // still sent.
        MdlGetDevice device = DeviceHelper.instance().getCurrentDev();
        String did = device == null ? "" : device.getDid();
        // Three form fields: the file as "image", a JSON "config" with did and userId, and did
        // again as "id".
        List<MultipartBody.Part> parts = new ArrayList<>();
        parts.add(MultipartBody.Part.createFormData("image", file.getName(),
                RequestBody.create(MediaType.parse("image/*"), file)));
        JSONObject config = new JSONObject();
        try {
            config.put("did", did);
            config.put("userId", userId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        parts.add(MultipartBody.Part.createFormData("config", config.toString()));
        // did goes both inside config and as its own "id" field.
        parts.add(MultipartBody.Part.createFormData("id", did));
        request(createRetorfitService(AttendanceService.class).UploadImage(parts), listener);
    }

    /**
     * The child's record: the badge's server id (MdlGetDevice.id), its school and the student.
     */
    public void updateDeviSelbaby(String equimentInfoId, String schoolId, String babyId, ResponseListener<BabyInfo> listener) {
        // equimentInfoId is sent as "deviceId". It is the badge's server id, not the badge number
        // did used elsewhere.
        request(createRetorfitService(AddDeviceService.class).updateDeviSelbaby(
                body("deviceId", equimentInfoId, "schoolId", schoolId, "studentId", babyId)), listener);
    }
}
