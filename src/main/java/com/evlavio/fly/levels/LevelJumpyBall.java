/*
 * Builds ground sections from a pattern string, where each digit among the first eight characters
 * cuts a notch of that depth at its column. Each distinct string is built once and then served
 * from a cache. init must create the cache before getType runs. getType fills fixed base tables,
 * appends points per digit with the addAll helpers, and hands the tables to buildST.
 */
package com.evlavio.fly.levels;

import com.evlavio.fly.models.SectionType;
import com.evlavio.fly.models.SectionTypesBuilder;

import java.util.HashMap;

public class LevelJumpyBall extends SectionTypesBuilder {

	/**
	 * Column cr spans x from cr - M to cr - M + 1, so the eight columns cover -4 to 4.
	 */
	private static final int NBC = 8, M = 4;

	private static final double HO = 0.3, DHO = 0.15;

	private static HashMap<String, SectionType> types = null;

	/**
	 * Copies add into points from index onward, with no bounds check, so the caller must size
	 * points to fit.
	 */
	public static void addAll(double[] points, int index, double[] add) {
		for (int i = 0; i < add.length; i++)
			points[index + i] = add[i];
	}

	public static void addAll(float[] points, int index, float[] add) {
		for (int i = 0; i < add.length; i++)
			points[index + i] = add[i];
	}

	public static void addAll(int[] points, int index, int[] add) {
		for (int i = 0; i < add.length; i++)
			points[index + i] = add[i];
	}

	static SectionType getType(String chars, int texture) {
		// The texture is set only when a string is first built; a later call with another texture
		// returns the cached section unchanged. chars needs at least NBC characters.
		if (!types.containsKey(chars)) {
			int i;
			double[] XMap = { -M - 13, -M - 12, -M - 12, -M - 10, -M - 8, -M - 6, -M - 4, -M - 2, -M, -M + 2, -M + 4, -M + 6, -M + 10, -M + 12, -M + 14, -M + 16, -M + 18, -M + 20, -M + 21, -M + 21, -M + 16 };
			int[] XType = { 7, 6, 5, 3, 5, 3, 5, 3, 5, 3, 5, 3, 5, 3, 5, 3, 5, 3, 5, 6, 7 };
			int[] XDisp = { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1 };

			// Num: count the digits among the first NBC characters
			int num = 0;
			for (int cr = 0; cr < NBC; cr++)
				if (chars.toCharArray()[cr] != ' ' && chars.toCharArray()[cr] >= '0' && chars.toCharArray()[cr] <= '9')
					num++;

			// Each digit adds 15 entries to four tables and 11 to c, so one digit gives 36 and 32
			// entries.
			double[] map = new double[XMap.length + 15 * num], maph = new double[XMap.length + 15 * num];
			int[] maps = new int[XType.length + 15 * num], c = new int[XType.length + 11 * num];
			float[] deep = new float[XType.length + 15 * num];

			addAll(map, 0, XMap);
			addAll(maph, 0, new double[] { -6, -0.2, HO, HO, HO, HO, HO, HO, HO, HO, HO, HO, HO, HO, HO, HO, HO, HO, HO, -0.2, -9 });
			addAll(maps, 0, XType);
			addAll(deep, 0, new float[] { 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1 });
			addAll(c, 0, XDisp);
			int mx = XMap.length, tx = XType.length, cx = XType.length;
			for (int cr = 0; cr < NBC; cr++)
				if (chars.toCharArray()[cr] != ' ' && chars.toCharArray()[cr] >= '0' && chars.toCharArray()[cr] <= '9') {
					// Subtracting 48, the code of '0', gives the digit value. For '3', five
					// profile points drop to y -3.
					i = chars.toCharArray()[cr] - 48;
					addAll(map, mx, new double[] { cr - M, cr - M, cr - M, cr - M + 0.5, cr - M + 1, cr - M + 1, cr - M + 1, cr - M, cr - M, cr - M + 1, cr - M + 1, cr - M, cr - M, cr - M + 1, cr - M + 1 });
					addAll(maph, mx, new double[] { HO, DHO, -i, -i, -i, DHO, HO, DHO, -i, DHO, -i, HO, DHO, HO, DHO });
					addAll(maps, tx, new int[] { 3, 2, 1, 0, 1, 2, 3, 7, 7, 8, 8, 8, 8, 9, 9 });
					addAll(deep, tx, new float[] { 1, 1, 1, 1, 1, 1, 1, 1, 0, 1, 0, 1, 0, 1, 0 });
					addAll(c, cx, new int[] { 0, 0, 0, 0, 0, 0, 1, 2, 3, 2, 3 });
					mx += 15;
					tx += 15;
					cx += 11;
				}

			types.put(chars, buildST(map, maph, maps, deep, c, new float[] { 215 / 255f, 232 / 255f, 239 / 255f, 255 / 255f }));
			types.get(chars).setTexture(texture);
			return types.get(chars);
		}
		return types.get(chars);
	}

	public static void init() {
		types = new HashMap<String, SectionType>();
	}
}
