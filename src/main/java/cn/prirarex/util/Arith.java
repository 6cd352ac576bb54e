/*
 * Does double arithmetic through BigDecimal built from each value's decimal text, so sum(0.1, 0.2)
 * gives 0.3 instead of 0.30000000000000004; results come back as double.
 */
package cn.prirarex.util;

import java.math.BigDecimal;

/**
 * 精确的浮点数运算
 */
public class Arith {

	/**
	 * 精确加法
	 */
	public static double sum(double v1, double v2) {
		return new BigDecimal(Double.toString(v1)).add(new BigDecimal(Double.toString(v2))).doubleValue();
	}

	/**
	 * 精确乘法
	 */
	public static double mul(double v1, double v2) {
		return new BigDecimal(Double.toString(v1)).multiply(new BigDecimal(Double.toString(v2))).doubleValue();
	}

	/**
	 * 按指定小数位数和舍入模式取舍
	 * @param roundingMode 如 BigDecimal.ROUND_DOWN
	 */
	public static double round(double value, int scale, int roundingMode) {
		// For example, round(2.345, 2, BigDecimal.ROUND_DOWN) gives 2.34.
		return new BigDecimal(Double.toString(value)).setScale(scale, roundingMode).doubleValue();
	}
}
