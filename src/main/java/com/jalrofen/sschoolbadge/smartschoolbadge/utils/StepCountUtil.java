package com.jalrofen.sschoolbadge.smartschoolbadge.utils;

import java.math.BigDecimal;

/**
 * description：计步器工具类
 */

public class StepCountUtil {


    /**
     * 公式: 步距（米）*步数（步）
     *
     * @param circumference 身高（厘米，身高x0.37可得出步距）
     * @param stepNum       步数
     * @return 返回单位:km（千米）,四舍五入,默认保留3位小数
     */

    public static double getDistance(long stepNum, int circumference) {

        // Step length is height in cm times 0.37, converted to km. For example, 10000 steps at 170
        // cm gives 10000 x 170 x 0.01 x 0.37 x 0.001 = 6.29 km.
        double v = stepNum * circumference * 0.01 * 0.37 * 0.001;

        // new BigDecimal(double) keeps the exact binary value, and HALF_UP rounds that value to 3
        // places.
        return new BigDecimal(v).setScale(3, BigDecimal.ROUND_HALF_UP).doubleValue();

    }

    /**
     * 卡路里计算公式: 距离（千米）*体重*0.8214
     *
     * @param stepNum 步数
     * @param weight  体重
     * @return 返回单位:kcal（卡路里）,四舍五入,默认保留3位小数
     */
    public static double getCalorie(long stepNum, int circumference, int weight) {
        // The calorie figure uses the already rounded distance. For example, 6.29 km x 50 kg x
        // 0.8214 = 258.330 kcal.
        double distance = getDistance(stepNum, circumference);
        return new BigDecimal(distance * weight * 0.8214).setScale(3, BigDecimal.ROUND_HALF_UP).doubleValue();


    }
}
