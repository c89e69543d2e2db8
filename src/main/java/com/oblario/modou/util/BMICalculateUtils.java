/*
 * Computes BMI from a height string in whole centimetres and a weight in kilograms, rounded
 * half-up to one decimal.
 */
package com.oblario.modou.util;

import java.math.BigDecimal;

/**
 * 计算  BMI（身体质量指数）    公式  = 体重（KG） / （身高（M）） 的平方     保留小数点后一位      结果越小 孕妇越苗条
 *
 */
public class BMICalculateUtils {

    public static float calucationBMI(String hight, String weight) {

        int hightInt = Integer.parseInt(hight);
        float hegitM = ((float) hightInt) / 100;

        float weight_kg = Float.parseFloat(weight);

        // For example, 160 and 55 give 55 / 2.56 = 21.48…, stored as 21.5.
        float calucationBMI = weight_kg / (hegitM * hegitM);

        BigDecimal bd = new BigDecimal(calucationBMI);

        bd = bd.setScale(1, BigDecimal.ROUND_HALF_UP);

        return bd.floatValue();

    }
}
