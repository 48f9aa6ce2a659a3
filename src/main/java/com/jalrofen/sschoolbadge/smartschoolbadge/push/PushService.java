/*
 * Extends JPush's JCommonService unchanged, giving the app its own push service class.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.push;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {

}
