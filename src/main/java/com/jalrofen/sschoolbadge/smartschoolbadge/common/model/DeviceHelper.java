/*
 * Holds process-wide, in-memory state that several screens share through instance(): the device
 * being added, the fetched device list, and lists of DynamicInfo and SellateqInfo records. Getters
 * return the held lists by reference, so a list a caller obtained still reflects a later in-place
 * clear. getCurrentDev chooses one device by an index saved in the "childs" shared preferences and
 * falls back to the first device.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.common.model;

import com.jalrofen.sschoolbadge.smartschoolbadge.business.bean.SellateqInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.model.bean.MdlAddDevice;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.model.bean.MdlGetDevice;
import com.jalrofen.sschoolbadge.smartschoolbadge.message.model.bean.DynamicInfo;
import com.valrerel.common.cache.SharePerferenceHelper;

import java.util.ArrayList;
import java.util.List;

public class DeviceHelper {

    private static DeviceHelper INSTANCE = null;
    private MdlAddDevice mdlDevice = new MdlAddDevice();
    private List<MdlGetDevice> devices = new ArrayList<MdlGetDevice>();
    private List<DynamicInfo> dynamicInfos = new ArrayList<>();
    private List<SellateqInfo> sellateqInfo = new ArrayList<>();
    private List<SellateqInfo> sellateqInfoalert = new ArrayList<>();

    public static DeviceHelper instance() {
        if (INSTANCE == null) {
            synchronized (UserHelper.class) {
                if (INSTANCE == null)
                    INSTANCE = new DeviceHelper();
            }
        }
        return INSTANCE;
    }

    private DeviceHelper() {
    }

    public List<SellateqInfo> getSellateqInfoalert() {
        return sellateqInfoalert;
    }

    public void setSellateqInfoalert(List<SellateqInfo> sellateqInfoalert) {
        this.sellateqInfoalert = sellateqInfoalert;
    }

    public List<DynamicInfo> getDynamicInfos() {
        return dynamicInfos;
    }

    public void setDynamicInfos(List<DynamicInfo> dynamicInfos) {
        this.dynamicInfos = dynamicInfos;
    }

    public List<SellateqInfo> getSellateqInfo() {
        return sellateqInfo;
    }

    public void setSellateqInfo(List<SellateqInfo> sellateqInfo) {
        this.sellateqInfo = sellateqInfo;
    }

    public MdlAddDevice getMdlDevice() {
        return mdlDevice;
    }

    public void setMdlDevice(MdlAddDevice mdlDevice) {
        this.mdlDevice = mdlDevice;
    }

    public List<MdlGetDevice> getDevices() {
        return devices;
    }

    public void clearDevices() {
        if (devices != null && devices.size() > 0) {
            devices.clear();
        }
    }

    public boolean isDevsEmpty() {
        if (devices == null)
            return true;
        return devices.size() == 0;
    }

    public MdlGetDevice getCurrentDev() {
        // Returns null when there are no devices, so callers must check the result before using
        // it.
        if (isDevsEmpty())
            return null;
        SharePerferenceHelper helper = SharePerferenceHelper.createSharePerference("childs");
        // The stored index defaults to 0 when it is missing. An out-of-range value, such as 3 when
        // there are two devices, falls back to index 0 instead of throwing.
        int selected = helper.getInt("child_selected", 0);
        if (selected < 0 || selected >= devices.size())
            return devices.get(0);
        return devices.get(selected);
    }

    /**
     * A null argument empties the current list in place instead of storing null, so devices stays
     * non-null for isDevsEmpty and getCurrentDev. A non-null list is kept by reference, not
     * copied.
     */
    public void setDevices(List<MdlGetDevice> devices) {
        if (devices == null)
            this.devices.clear();
        else
            this.devices = devices;
    }


}
