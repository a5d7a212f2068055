/*
 * Builds the static track and tunnel section shapes for a level by passing hand-written outline
 * tables to the inherited buildST. init must run before any field is read. It first picks the
 * colour array, then fills every piste, face, empty and tunnel field. The getters differ mainly in
 * which table slots take their parameters.
 */
package com.evlavio.fly.levels;

import com.evlavio.fly.models.SectionType;
import com.evlavio.fly.models.SectionTypesBuilder;

public class Level4 extends SectionTypesBuilder {
	/**
	 * All null until init runs, which replaces every field with a freshly built section on each
	 * call.
	 */
	public static SectionType piste1 = null, piste1Face = null, piste1Vide = null, piste1B = null, piste1BVide = null;
	public static SectionType piste2 = null, piste2Face = null, piste2Vide = null, piste2B = null, piste2BVide = null;
	public static SectionType piste3 = null, piste3Face = null, piste3Vide = null, piste3B = null, piste3BVide = null;
	public static SectionType piste4 = null, piste4Face = null, piste4Vide = null, piste4B = null, piste4BVide = null;
	public static SectionType tunnelMiddle = null, tunnelMiddleB = null, tunnelMiddle2 = null, tunnelMiddle2B = null;
	public static SectionType tunnelDebut = null;

	/**
	 * Read by every builder except getTunnel2 at the moment it runs. init reassigns this reference
	 * before building, so its builds never use this initial value.
	 */
	public static float[] blue = { 0.8235294f, 0.8235294f, 0.8235294f, 0f };
	public static float[] blue1 = { 0.12156863f, 0.16862746f, 0.16078432f, 1 };
	public static float[] blue2 = { 0.78431374f, 0.78431374f, 0.78431374f, 0 };

	/**
	 * The first 20 points match getPiste1Vide except that points 9 and 10 sit at x = w and x = -h
	 * instead of ±12. Points 20 to 23 add a quad whose lower ends are -w2 and -h2. For piste1 (5,
	 * 10, 22, 19) the quad is (5, 1.2), (5, -22), (-10, -19), (-10, 1.2). bw and bw2 fill the
	 * mirrored slots 3/16 and 4/15 of the fourth table, and tb3 precedes tb2.
	 */
	private static SectionType getPiste1(int w, int h, int w2, int h2, int bw, int bw2, int tb0, int tb1, int tb2, int tb3) {
		return buildST(new double[] { 0, 2, 3, 3, 3.5, 3.5, 3.8, 3.8, 0, w, -h, 0, -3.8, -3.8, -3.5, -3.5, -3, -3, -2, 0, w, w, -h, -h },
				new double[] { 0, 0, -0.1, -0.1, -0.8, -0.8, -0.6, 1.2, 1.2, 1.2, 1.2, 1.2, 1.2, -0.6, -0.8, -0.8, -0.1, -0.1, 0, 0, 1.2, -w2, -h2, 1.2 }, new int[] { 0, 0, 0, 0, 0, 0, 0, 0, 1,
						1, 1, 1, 0, 0, 0, 0, 0, 0, 0, 0, 1, 1, 1, 1 }, new int[] { 0, 1, 2, bw, bw2, 3, 4, 5, 8, 9, 9, 8, 5, 4, 3, bw2, bw, 2, 1, 0, tb0, tb1, tb3, tb2 }, new float[] { 1, 1, 1, 1, 1,
						1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1 }, new int[] { 0, 0, 1, 0, 1, 0, 0, 1, 0, 1, 0, 1, 0, 0, 1, 0, 1, 0, 0, 1, 0, 1, 0, 1 }, blue);
	}

	/**
	 * The fourth table fixes 2 and 3 where getPiste1 puts bw and bw2, and this method's bw and bw2
	 * land at slots 20 and 21. Points 24 to 31 are four pairs, at x = w, 18, -18 and -h, each
	 * running from y 1.2 down to -w2 or -h2. Their float entries alternate 0 and 1, while all
	 * earlier ones are 1.
	 */
	private static SectionType getPiste1Face(int w, int h, int w2, int h2, int bw, int bw2, int tb0, int tb1, int tb2, int tb3, int tb4, int tb5) {
		return buildST(
				new double[] { 0, 2, 3, 3, 3.5, 3.5, 3.8, 3.8, 0, w, -h, 0, -3.8, -3.8, -3.5, -3.5, -3, -3, -2, 0, w, w, -h, -h, w, w, 18, 18, -18, -18, -h, -h },
				new double[] { 0, 0, -0.1, -0.1, -0.8, -0.8, -0.6, 1.2, 1.2, 1.2, 1.2, 1.2, 1.2, -0.6, -0.8, -0.8, -0.1, -0.1, 0, 0, 1.2, -w2, -h2, 1.2, 1.2, -w2, 1.2, -w2, 1.2, -h2, 1.2, -h2 }, new int[] {
						0, 0, 0, 0, 0, 0, 0, 0, 1, 1, 1, 1, 0, 0, 0, 0, 0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1 }, new int[] { 0, 1, 2, 2, 3, 3, 4, 5, 8, 9, 9, 8, 5, 4, 3, 3, 2, 2, 1, 0, bw,
						bw2, tb1, tb0, tb2, tb2, tb3, tb3, tb4, tb4, tb5, tb5 }, new float[] { 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 0, 1, 0, 1, 0, 1, 0, 1 }, new int[] { 0, 0,
						1, 0, 1, 0, 0, 1, 0, 1, 0, 1, 0, 0, 1, 0, 1, 0, 0, 1, 0, 1, 0, 1, 2, 3, 2, 3 }, blue);
	}

	/**
	 * The sides are fixed at x = ±12, so only bw and bw2 change the result.
	 */
	private static SectionType getPiste1Vide(int bw, int bw2) {
		return buildST(new double[] { 0, 2, 3, 3, 3.5, 3.5, 3.8, 3.8, 0, 12, -12, 0, -3.8, -3.8, -3.5, -3.5, -3, -3, -2, 0 }, new double[] { 0, 0, -0.1, -0.1, -0.8, -0.8, -0.6, 1.2, 1.2, 1.2, 1.2, 1.2, 1.2, -0.6,
				-0.8, -0.8, -0.1, -0.1, 0, 0 }, new int[] { 0, 0, 0, 0, 0, 0, 0, 0, 1, 1, 1, 1, 0, 0, 0, 0, 0, 0, 0, 0 }, new int[] { 0, 1, 2, bw, bw2, 3, 4, 5, 8, 9, 9, 8, 5, 4, 3, bw2, bw, 2, 1, 0 }, new float[] {
						1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1 }, new int[] { 0, 0, 1, 0, 1, 0, 0, 1, 0, 1, 0, 1, 0, 0, 1, 0, 1, 0, 0, 1 }, blue);
	}

	/**
	 * The textureX array alternates 6 and 7 around the arch, between the mirrored bw slots.
	 */
	public static SectionType getTunnel(int bw, int bw2) {
		// TUNNEL:
		return buildST(new double[] { 0, 2, 3, 3, 3.5, 3.5, 3.5, 2.5, 1.5, 1.5, 0, 0, -1.5, -1.5, -2.5, -3.5, -3.5, -3.5, -3, -3, -2, 0 },
				new double[] { 0, 0, -0.1, -0.1, -0.8, -0.8, -2.2, -2.8, -3.1, -3.1, -3.3, -3.3, -3.1, -3.1, -2.8, -2.2, -0.8, -0.8, -0.1, -0.1, 0, 0 }, new int[] { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
						0, 0, 0, 0, 0, 0 }, new int[] { 0, 1, 2, bw, bw2, 7, 6, 7, 6, 7, 6, 6, 7, 6, 7, 6, 7, bw2, bw, 2, 1, 0 }, new float[] { 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1 },
				new int[] { 0, 0, 1, 0, 1, 0, 0, 0, 1, 0, 1, 0, 1, 0, 0, 0, 1, 0, 1, 0, 0, 1 }, blue);
	}

	/**
	 * Has a flat roof at y -2.4, with sides stepping to -2.8. It is coloured with blue1 whatever
	 * level init was given.
	 */
	public static SectionType getTunnel2(int bw, int bw2) {
		// TUNNEL:
		return buildST(new double[] { 0, 2, 3, 3, 3.5, 3.5, 3.5, 1, 1, 1, 0, 0, -1, -1, -1, -3.5, -3.5, -3.5, -3, -3, -2, 0 }, new double[] { 0, 0, -0.1, -0.1, -0.8, -0.8, -2.8, -2.8, -2.4, -2.4, -2.4, -2.4, -2.4,
				-2.4, -2.8, -2.8, -0.8, -0.8, -0.1, -0.1, 0, 0 }, new int[] { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 }, new int[] { 0, 1, 2, bw, bw2, 6, 5, 4, 3, 13, 14, 14, 13, 3, 4,
						5, 6, bw2, bw, 2, 1, 0 }, new float[] { 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1 },
				new int[] { 0, 0, 1, 0, 1, 0, 0, 0, 1, 0, 1, 0, 1, 0, 0, 0, 1, 0, 1, 0, 0, 1 }, blue1);
	}

	/**
	 * The 12 points after the 22-point arch come in pairs ending at y -5.2 and span x from -12.5
	 * to 12.5.
	 */
	public static SectionType getTunnelDebut(int bw, int bw2) {
		// TUNNEL:
		return buildST(new double[] { 0, 2, 3, 3, 3.5, 3.5, 3.5, 3.5, 2.5, 2.5, 0, 0, -2.5, -2.5, -3.5, -3.5, -3.5, -3.5, -3, -3, -2, 0, -12.5, -12.5, -3.5, -3.5, 3.5, 3.5, 12.5, 12.5, -3.5, -3.5, 3.5, 3.5 },
				new double[] { 0, 0, -0.1, -0.1, -0.8, -0.8, -1.6, -2.2, -2.2, -2.2, -2.2, -2.2, -2.2, -2.2, -2.2, -1.6, -0.8, -0.8, -0.1, -0.1, 0, 0, 0, -5.2, 0, -5.2, 0, -5.2, 0, -5.2, -2.2, -5.2, -2.2, -5.2 },
				new int[] { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 0, 1, 0, 1, 0, 1, 0, 0, 0, 0, 0 },
				new int[] { 0, 1, 2, bw, bw2, 5, 6, 7, 6, 7, 6, 6, 7, 6, 7, 6, 5, bw2, bw, 2, 1, 0, 9, 9, 10, 10, 9, 9, 10, 10, 10, 10, 12, 12 }, new float[] { 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1,
						1, 1, 1, 1, 1, 0, 1, 0, 1, 0, 1, 0, 1, 1, 0, 1, 0 }, new int[] { 0, 0, 1, 0, 1, 0, 0, 0, 1, 0, 1, 0, 1, 0, 0, 0, 1, 0, 1, 0, 0, 1, 2, 3, 2, 3, 2, 3 }, blue);
	}

	/**
	 * The colour must be chosen before any getter runs. Level 3 gets the opaque blue1, and any
	 * other level gets blue2, whose alpha is 0.
	 */
	public static void init(int level) {

		if (level == 3)
			blue = blue1;
		else
			blue = blue2;
		// The face call takes the base's tb0/tb1 as bw/bw2 and its tb2/tb3 as tb0/tb1. It then
		// repeats each pair raised by one, so 14, 15 and 8, 9 become 15, 16 and 9, 10.
		piste1 = getPiste1(5, 10, 22, 19, 2, 3, 14, 15, 8, 9);
		piste1Face = getPiste1Face(5, 10, 22, 19, 14, 15, 8, 9, 15, 16, 9, 10);
		piste1Vide = getPiste1Vide(2, 3);

		// B variants differ from their base only in bw and bw2, which are 5 and 6 instead of 2 and
		// 3.
		piste1B = getPiste1(5, 10, 22, 19, 5, 6, 14, 15, 8, 9);
		piste1BVide = getPiste1Vide(5, 6);

		piste2 = getPiste1(8, 8, 19, 22, 2, 3, 8, 9, 8, 9);
		piste2Face = getPiste1Face(8, 8, 19, 22, 8, 9, 8, 9, 9, 10, 9, 10);
		piste2Vide = getPiste1Vide(2, 3);

		piste2B = getPiste1(8, 8, 19, 22, 5, 6, 8, 9, 8, 9);
		piste2BVide = getPiste1Vide(5, 6);

		piste3 = getPiste1(10, 5, 20, 20, 2, 3, 8, 9, 14, 15);
		piste3Face = getPiste1Face(10, 5, 20, 20, 8, 9, 14, 15, 9, 10, 15, 16);
		piste3Vide = getPiste1Vide(2, 3);

		piste3B = getPiste1(10, 5, 20, 20, 5, 6, 8, 9, 14, 15);
		piste3BVide = getPiste1Vide(5, 6);

		piste4 = getPiste1(9, 6, 26, 19, 2, 3, 14, 15, 14, 15);
		piste4Face = getPiste1Face(9, 6, 26, 19, 14, 15, 14, 15, 15, 16, 15, 16);
		piste4Vide = getPiste1Vide(2, 3);

		piste4B = getPiste1(9, 6, 26, 19, 5, 6, 14, 15, 14, 15);
		piste4BVide = getPiste1Vide(5, 6);

		// TUNNEL
		tunnelMiddle = getTunnel(2, 3);
		tunnelMiddleB = getTunnel(5, 6);
		tunnelDebut = getTunnelDebut(2, 3);
		tunnelMiddle2 = getTunnel2(2, 3);
		tunnelMiddle2B = getTunnel2(5, 6);
	}
}
