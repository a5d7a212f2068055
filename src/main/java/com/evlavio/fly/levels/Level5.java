/*
 * Builds the twelve section shapes of one level as static SectionType values. Each is built from a
 * 2D outline of x and y vertex coordinates, plus per-vertex textureX, textureY and collision
 * codes, handed to the inherited buildST together with an RGBA colour. Every private get method
 * creates its own fresh arrays and returns one section. init calls them all and stores the results
 * in the public static fields, which stay null until init has run. Open-track sections pass blue,
 * while the three tunnel sections pass black and then overwrite colours on the object buildST
 * returned.
 */
package com.evlavio.fly.levels;

import com.evlavio.fly.models.SectionType;
import com.evlavio.fly.models.SectionTypesBuilder;

/**
 * Extending SectionTypesBuilder is what lets the static get methods below call buildST without
 * qualification.
 */
public class Level5 extends SectionTypesBuilder {
	
	/**
	 * Like every section field here, this is null until init runs, so code that reads it earlier
	 * gets null.
	 */
	public static SectionType l5piste1 = null;
	/**
	 * Same 24-vertex base profile as l5piste1, with four extra four-vertex groups appended.
	 */
	public static SectionType l5piste1A = null;
	public static SectionType l5piste1A2 = null;
	
	public static SectionType l5piste2 = null;
	public static SectionType l5piste2M = null;
	
	/**
	 * The three tunnel fields are the only sections built with black and given black diffuse and
	 * specular colours.
	 */
	public static SectionType l5tunnelMiddle1 = null;
	public static SectionType l5tunnelMiddle2 = null;
	public static SectionType l5tunnelDebut = null;
	
	
	public static SectionType l5piste3 = null;
	public static SectionType l5piste3Debut = null;
	
	public static SectionType l5piste4 = null;
	public static SectionType l5piste4Debut = null;
	
	
	/**
	 * A mid grey, with 0.5 in each colour channel and full alpha.
	 */
	public static float[] blue1 = {0.5f, 0.5f, 0.5f, 1.0f};	
	
	/**
	 * The f suffix makes these float divisions, so 163f / 255f is about 0.639 rather than the
	 * integer result 0; likewise 129/255 is about 0.506 and 232/255 about 0.910.
	 */
	public static float[] blue2 = {163f / 255f, 129f / 255f, 232f / 255f, 1.0f};
	/**
	 * This is the colour every open-track section passes to buildST, with channels of about 0.784,
	 * 0.541 and 0.302.
	 */
	public static float[] blue = {200f / 255f, 138f / 255f, 77f / 255f, 1.0f}; // light brownish	
	/**
	 * Holds the same four values as blue but is a separate array, so writing to one array's
	 * elements leaves the other unchanged.
	 */
	public static float[] blueDesert = {200f / 255f, 138f / 255f, 77f / 255f, 1.0f};
	/**
	 * All channels 1, the same values as blackSnow.
	 */
	public static float[] blueSnow = {1f, 1f, 1f, 1f};
	/**
	 * The colour argument buildST receives for the three tunnel sections.
	 */
	public static float[] black = {0.f, 0.f, 0.f, 1f};
	/**
	 * Same values as black, held in a separate array.
	 */
	public static float[] blackDesert = {0.f, 0.f, 0.f, 1f};
	
	public static float[] blackSnow = {1.f, 1.f, 1.f, 1f};
	

	// Tunnel entrance: tunnel profile followed by the front surfaces
	private static SectionType getDebutTunnel() {
		
		// Entries 0 to 20 follow the 21 profile vertices, which start and end at (0, 0). The
		// twelve after them are three groups of four extra vertices. textureX, xVertices,
		// yVertices and textureY all have 33 entries here and are kept the same length.
		int[] textureX = {
				0, 1, 2, 3, 4, 7, 6, 7, 6, 7, 6, 7, 6, 7, 6, 7, 4, 3, 2, 1, 0,
				6, 6, 5, 5,
				6, 6, 5, 5,
				6, 6, 5, 5
			};
		
		// Holds 27 entries. The first 21 follow the profile vertices, with 1 at indices 4, 7, 12,
		// 15 and 20. After them come one 2, 3 pair per appended four-vertex group, six fewer
		// entries than the 33 vertices.
		int[] collisions = {
				0, 0, 0, 0, 1, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 1, 0, 0, 0, 0, 1,
				2, 3,
				2, 3,
				2, 3
			};
		
		// x coordinates
		double[] xVertices = {
				0.0, 2.5, 3.0, 3.5, 3.9, 3.9, 3.7, 2.5, 2.5, 1.5, 0.0, -1.5, -2.5, -2.5, -3.7, -3.9, -3.9, -3.5, -3.0,
				-2.5, 0.0,
				-10.0, -7.0, 10.0, 7.0,
				-20.0, -20.0, -4.2, -2.0,
				4.2, 2.0, 20.0, 20.0
		};
		
		// y coordinates
		double[] yVertices = {
				0.0, 0.0, 0.0, -0.6, -0.6, -0.6, -2.3, -3.8, -3.8, -4.2, -4.3, -4.2, -3.8, -3.8, -2.3, -0.6, -0.6, -0.6,
				0.0, 0.0, 0.0,
				-3.8, -6.5, -3.8, -6.5,
				-3.0, -6.0, 0.0, -3.9,
				0.0, -3.9, -3.0, -6.0
		};
		
		// In each appended group the values alternate 1, 0. For the first group, the two vertices
		// at y -3.8 get 1 and the two at y -6.5 get 0.
		float[] textureY = {
				1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1,
				1, 0, 1, 0,
				1, 0, 1, 0,
				1, 0, 1, 0
		};
	
		// diffuse and specular are assigned after buildST returns, so these black values replace
		// whatever buildST put in those fields.
		SectionType sectionType = buildST(xVertices, yVertices, textureX, textureY, collisions, black);
		sectionType.diffuse = SectionType.black;
		sectionType.specular = SectionType.black;
		
		return sectionType;
	}
	
	/**
	 * Same outline as getTunelMiddle2; the two differ only in textureX (6, 7 here against 7,
	 * 8) and in the ambient colour.
	 */
	private static SectionType getTunelMiddle1() {

		// One entry per vertex; the fill loop below relies on that to size textureY.
		int[] textureX = {
			0, 1, 2, 2, 3, 4, 6, 7, 6, 7, 6, 7, 6, 7, 6, 7, 6, 4, 3, 2, 2, 1, 0
		};		
		
		// Vertices 2 and 3 share the point (3.0, 0.0) and the textureX value 2 but carry 1
		// and 0 here. Vertices 19 and 20 at (-3.0, 0.0) do the same with 0 and 1.
		int[] collisions = {
			0, 0, 1, 0, 0, 1, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 1, 0, 0, 1, 0, 0, 1
		};
		
		// Sized from textureX, so it matches the 23 vertices only while textureX has one
		// entry per vertex.
		float[] textureY = new float[textureX.length];
		// Gives every vertex textureY 1, the same value the profile vertices carry in the literal
		// arrays of the other methods.
		for (int i = 0; i < textureY.length; i++) {
			textureY[i] =  1;
		}
		
		// x coordinates
		double[] xVertices = {
				0.0, 2.5, 3.0, 3.0, 3.5, 3.9, 3.9, 3.7, 2.5, 2.5, 1.5, 0.0, -1.5, -2.5, -2.5, -3.7, -3.9, -3.9, -3.5,
				-3.0, -3.0, -2.5, 0.0
		};
		
		// y coordinates
		double[] yVertices = {
				0.0, 0.0, 0.0, 0.0, -0.6, -0.6, -0.6, -2.3, -3.8, -3.8, -4.2, -4.3, -4.2, -3.8, -3.8, -2.3, -0.6, -0.6,
				-0.6, 0.0, 0.0, 0.0, 0.0
		};
		
		// Unlike getTunelMiddle2, this leaves ambient as buildST set it.
		SectionType sectionType = buildST(xVertices, yVertices, textureX, textureY, collisions, black);
		sectionType.diffuse = SectionType.black;
		sectionType.specular = SectionType.black;
		
		return sectionType;
	}
	
	private static SectionType getTunelMiddle2() {

		int[] textureX = {
			0, 1, 2, 2, 3, 4, 7, 8, 7, 8, 7, 8, 7, 8, 7, 8, 7, 4, 3, 2, 2, 1, 0
		};
		
		int[] collisions = {
			0, 0, 1, 0, 0, 1, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 1, 0, 0, 1, 0, 0, 1
		};		
		
		float[] textureY = new float[textureX.length];
		for (int i = 0; i < textureY.length; i++) {
			textureY[i] =  1;
		}
		
		// x coordinates
		double[] xVertices = {
				0.0, 2.5, 3.0, 3.0, 3.5, 3.9, 3.9, 3.7, 2.5, 2.5, 1.5, 0.0, -1.5, -2.5, -2.5, -3.7, -3.9, -3.9, -3.5,
				-3.0, -3.0, -2.5, 0.0
		};
		
		// y coordinates
		double[] yVertices = {
				0.0, 0.0, 0.0, 0.0, -0.6, -0.6, -0.6, -2.3, -3.8, -3.8, -4.2, -4.3, -4.2, -3.8, -3.8, -2.3, -0.6, -0.6,
				-0.6, 0.0, 0.0, 0.0, 0.0
		};
				
		SectionType sectionType = buildST(xVertices, yVertices, textureX, textureY, collisions, black);
		sectionType.diffuse = SectionType.black;
		sectionType.specular = SectionType.black;
		// Of the three tunnel sections, this is the only one that also replaces ambient, using
		// SectionType.whiteambient.
		sectionType.ambient = SectionType.whiteambient;
		
		return sectionType;
	}
	
	// Wide entrance with straight path
	private static SectionType getl5Piste1() {

		// The outline runs from (0, 0) out to x 20 and drops there from y -3.5 to -6.5. It crosses
		// to x -20 at y -6.5 and returns to (0, 0). textureX rises to 15 and 16 only at those four
		// far corners, indices 10 to 13.
		int[] textureX = {
				0, 1, 2, 3, 4, 5, 6, 5, 4, 5, 15, 16, 16, 15, 5, 4, 5, 6, 5, 4, 3, 2, 1, 0
			};

		// The 1 entries sit at indices 9, 11, 13 and 23, which are the points (20, -3.5), (20,
		// -6.5), (-20, -3.5) and the closing (0, 0).
		int[] collisions = {
				0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 0, 1, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1
			};
		
		// x coordinates
		double[] xVertices = {
				0.0, 2.5, 3.0, 3.5, 3.9, 3.9, 5.0, 12.0, 16.0, 20.0, 20.0, 20.0, -20.0, -20.0, -20.0, -16.0, -12.0,
				-5.0, -3.9, -3.9, -3.5, -3.0, -2.5, 0.0
		};
		
		// y coordinates
		double[] yVertices = {
				0.0, 0.0, 0.0, -0.6, -0.6, -0.5, -0.5, -1.5, -3.0, -3.5, -3.5, -6.5, -6.5, -3.5, -3.5, -3.0, -1.5,
				-0.5, -0.5, -0.6, -0.6, 0.0, 0.0, 0.0
		};
		
		// All 24 vertices get textureY 1.
		float[] textureY = {
				1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1
		};
		
		return buildST(xVertices, yVertices, textureX, textureY, collisions, blue);
	}
	
	private static SectionType getl5Piste1A() {

		// The sixteen appended entries belong to four groups of four vertices. Changing a group
		// means changing its coordinates, textureX, collisions and textureY
		// entries together.
		int[] textureX = {
				0, 1, 2, 3, 4, 5, 6, 5, 4, 5, 15, 16, 16, 15, 5, 4, 5, 6, 5, 4, 3, 2, 1, 0,
				14, 14, 15, 15,
				10, 10, 9, 9,
				14, 14, 15, 15,
				9, 9, 8, 8
			};
		
		// The first 24 entries equal getl5Piste1's collisions. Each group then adds only a 2, 3
		// pair, giving 32 entries for 40 vertices.
		int[] collisions = {
				0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 0, 1, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1,
				2, 3,
				2, 3,
				2, 3,
				2, 3
			};
		
		// x coordinates
		double[] xVertices = {
				0.0, 2.5, 3.0, 3.5, 3.9, 3.9, 5.0, 12.0, 16.0, 20.0, 20.0, 20.0, -20.0, -20.0, -20.0, -16.0, -12.0,
				-5.0, -3.9, -3.9, -3.5, -3.0, -2.5, 0.0,
				12.5, 12.5, 16.0, 16.0,
				4.5, 4.5, 6.0, 6.0,
				-12.0, -12.0, -9.0, -9.0,
				-8.0, -8.0, -6.0, -6.0
		};
		
		// y coordinates
		double[] yVertices = {
				0.0, 0.0, 0.0, -0.6, -0.6, -0.5, -0.5, -1.5, -3.0, -3.5, -3.5, -6.5, -6.5, -3.5, -3.5, -3.0, -1.5,
				-0.5, -0.5, -0.6, -0.6, 0.0, 0.0, 0.0,
				-2.5, -7.0, -2.5, -7.0,
				-0.5, -2.0, -0.5, -2.0,
				-1.0, -6.0, -1.0, -6.0,
				-0.5, -3.0, -0.5, -3.0
		};
		
		// The first group spans x 12.5 to 16.0 and y -2.5 to -7.0. Its 1 values mark the two
		// vertices at y -2.5 and its 0 values the two at y -7.0.
		float[] textureY = {
				1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1,
				1, 0, 1, 0,
				1, 0, 1, 0,
				1, 0, 1, 0,
				1, 0, 1, 0
		};
		
		return buildST(xVertices, yVertices, textureX, textureY, collisions, blue);
	}
	
	/**
	 * Uses the same base profile as getl5Piste1, with the four groups placed elsewhere. For
	 * example, the first spans x -16.5 to -13.5 and y -2.5 to -6.0, with textureX 8 and 9.
	 */
	private static SectionType getl5Piste1A2() {

		int[] textureX = {
				0, 1, 2, 3, 4, 5, 6, 5, 4, 5, 15, 16, 16, 15, 5, 4, 5, 6, 5, 4, 3, 2, 1, 0,
				8, 8, 9, 9,
				9, 9, 10, 10,
				8, 8, 9, 9,
				8, 8, 9, 9
			};
		
		int[] collisions = {
				0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 0, 1, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1,
				2, 3,
				2, 3,
				2, 3,
				2, 3
			};
		
		// x coordinates
		double[] xVertices = {
				0.0, 2.5, 3.0, 3.5, 3.9, 3.9, 5.0, 12.0, 16.0, 20.0, 20.0, 20.0, -20.0, -20.0, -20.0, -16.0, -12.0,
				-5.0, -3.9, -3.9, -3.5, -3.0, -2.5, 0.0,
				-16.5, -16.5, -13.5, -13.5,
				-6.0, -6.0, -5.0, -5.0,
				9.5, 9.5, 11.0, 11.0,
				5.0, 5.0, 7.5, 7.5
		};
		
		// y coordinates
		double[] yVertices = {
				0.0, 0.0, 0.0, -0.6, -0.6, -0.5, -0.5, -1.5, -3.0, -3.5, -3.5, -6.5, -6.5, -3.5, -3.5, -3.0, -1.5,
				-0.5, -0.5, -0.6, -0.6, 0.0, 0.0, 0.0,
				-2.5, -6.0, -2.5, -6.0,
				-0.5, -2.0, -0.5, -2.0,
				-1.0, -3.5, -1.0, -3.5,
				-0.5, -4.0, -0.5, -4.0
		};
		
		float[] textureY = {
				1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1,
				1, 0, 1, 0,
				1, 0, 1, 0,
				1, 0, 1, 0,
				1, 0, 1, 0
		};
		
		return buildST(xVertices, yVertices, textureX, textureY, collisions, blue);
	}
	
	/**
	 * Shares all vertex data with getl5Piste2M; only textureX differs, using 5 and 6 where
	 * the other uses 4 and 5.
	 */
	private static SectionType getl5Piste2() {

		int[] textureX = {
				0, 1, 2, 3, 4, 5, 6, 5, 6, 5, 5, 6, 5, 6, 5, 4, 3, 2, 1, 0
			};
		
		// The only 1 entries are at index 9, the point (5.5, -10.0), and index 19, the closing (0,
		// 0).
		int[] collisions = {
				0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1
			};
		
		// x coordinates
		double[] xVertices = {
				0.0, 2.5, 3.0, 3.5, 3.9, 3.9, 5.0, 5.5, 5.0, 5.5, -4.5, -4.0, -4.5, -4.0, -3.9, -3.9, -3.5, -3.0,
				-2.5, 0.0
		};
		
		// y coordinates
		double[] yVertices = {
				0.0, 0.0, 0.0, -0.6, -0.6, -0.5, -0.5, -6.5, -9.0, -10.0, -11.0, -10.0, -5.5, -0.5, -0.5, -0.6, -0.6,
				0.0, 0.0, 0.0
		};
		
		float[] textureY = {
				1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1
		};
		
		// Unlike the tunnel sections, this keeps every colour buildST assigned.
		SectionType sectionType = buildST(xVertices, yVertices, textureX, textureY, collisions, blue);
		
		return sectionType;
	}
	
	private static SectionType getl5Piste2M() {

		// Uses 4 and 5 along the raised part where getl5Piste2 uses 5 and 6. The first six and
		// last five entries are the same in both.
		int[] textureX = {
				0, 1, 2, 3, 4, 5, 4, 5, 4, 5, 5, 4, 5, 4, 5, 4, 3, 2, 1, 0
			};
		
		int[] collisions = {
				0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1
			};
		
		// x coordinates
		double[] xVertices = {
				0.0, 2.5, 3.0, 3.5, 3.9, 3.9, 5.0, 5.5, 5.0, 5.5, -4.5, -4.0, -4.5, -4.0, -3.9, -3.9, -3.5, -3.0,
				-2.5, 0.0
		};
		
		// y coordinates
		double[] yVertices = {
				0.0, 0.0, 0.0, -0.6, -0.6, -0.5, -0.5, -6.5, -9.0, -10.0, -11.0, -10.0, -5.5, -0.5, -0.5, -0.6, -0.6,
				0.0, 0.0, 0.0
		};
		
		float[] textureY = {
				1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1
		};
		
		SectionType sectionType = buildST(xVertices, yVertices, textureX, textureY, collisions, blue);
		
		return sectionType;
	}
	
	
	/**
	 * The right side matches getl5Piste1 up to (20, -6.5). The left side reaches only x -10 at y
	 * -4.5 and then drops at x -5 to y -0.5.
	 */
	private static SectionType getl5Piste3() {

		int[] textureX = {
				0, 1, 2, 3, 4, 5, 6, 5, 4, 5, 15, 16, 4, 3, 2, 4, 5, 4, 3, 2, 1, 0
			};
		
		// The 1 entries are at indices 9, 11, 14 and 21, the last being the closing (0, 0).
		int[] collisions = {
				0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 0, 1, 0, 0, 1, 0, 0, 0, 0, 0, 0, 1
			};
		
		// x coordinates
		double[] xVertices = {
				0.0, 2.5, 3.0, 3.5, 3.9, 3.9, 5.0, 12.0, 16.0, 20.0, 20.0, 20.0, -10.0, -7.0, -5.0, -5.0, -3.9, -3.9,
				-3.5, -3.0, -2.5, 0.0
		};
		
		// y coordinates
		double[] yVertices = {
				0.0, 0.0, 0.0, -0.6, -0.6, -0.5, -0.5, -1.5, -3.0, -3.5, -3.5, -6.5, -4.5, -4.5, -0.5, -0.5, -0.5,
				-0.6, -0.6, 0.0, 0.0, 0.0
		};
		
		float[] textureY = {
				1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1
		};
		
		SectionType sectionType = buildST(xVertices, yVertices, textureX, textureY, collisions, blue);
		
		return sectionType;
	}
	
	private static SectionType getl5Piste3Debut() {

		int[] textureX = {
				0, 1, 2, 3, 4, 5, 6, 5, 4, 5, 15, 16, 14, 13, 12, 6, 5, 4, 3, 2, 1, 0,
				13, 13, 14, 14,
				8, 8, 9, 9,
				8, 8, 9, 9
			};
		
		// Holds 28 entries: 22 for the profile, then one 2, 3 pair for each of the three groups,
		// against 34 vertices.
		int[] collisions = {
				0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 0, 1, 0, 0, 1, 0, 0, 0, 0, 0, 0, 1,
				2, 3,
				2, 3,
				2, 3
			};
		
		// x coordinates
		double[] xVertices = {
				0.0, 2.5, 3.0, 3.5, 3.9, 3.9, 5.0, 12.0, 16.0, 20.0, 20.0, 20.0, -12.0, -6.0, -4.0, -4.5, -3.9, -3.9,
				-3.5, -3.0, -2.5, 0.0,
				-20.0, -20.0, -4.0, -6.0,
				9.5, 9.5, 11.0, 11.0,
				5.0, 5.0, 7.5, 7.5
		};
		
		// y coordinates
		double[] yVertices = {
				0.0, 0.0, 0.0, -0.6, -0.6, -0.5, -0.5, -1.5, -3.0, -3.5, -3.5, -6.5, -5.0, -5.0, 0.0, -0.5, -0.5,
				-0.6, -0.6, 0.0, 0.0, 0.0,
				-2.0, -5.0, 0.0, -5.0,
				-1.0, -3.5, -1.0, -3.5,
				-0.5, -4.0, -0.5, -4.0
		};
		
		// The first group's values run 0, 1, 0, 1, reversed from the other groups. Its points
		// (-20, -2), (-20, -5), (-4, 0) and (-6, -5) form a sloped four-sided shape, not a
		// rectangle.
		float[] textureY = {
				1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1,
				0, 1, 0, 1,
				1, 0, 1, 0,
				1, 0, 1, 0
		};
		
		SectionType sectionType = buildST(xVertices, yVertices, textureX, textureY, collisions, blue);
		
		return sectionType;
	}
	
	/**
	 * Roughly the reverse of getl5Piste3. The left side reaches x -20, while the right side stops
	 * at x 10 at y -4.5.
	 */
	private static SectionType getl5Piste4() {

		int[] textureX = {
				0, 1, 2, 3, 4, 5, 4, 2, 3, 4, 16, 15, 5, 4, 5, 6, 5, 4, 3, 2, 1, 0
			};
		
		// Has a 1 at index 6, the point (5.0, -0.5), where getl5Piste3 has its third 1 at index 14
		// on the left side.
		int[] collisions = {
				0, 0, 0, 0, 0, 0, 1, 0, 0, 1, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1
			};
		
		// x coordinates
		double[] xVertices = {
				0.0, 2.5, 3.0, 3.5, 3.9, 3.9, 5.0, 5.0, 7.0, 10.0, -20.0, -20.0, -20.0, -16.0, -12.0, -5.0, -3.9,
				-3.9, -3.5, -3.0, -2.5, 0.0
		};
		
		// y coordinates
		double[] yVertices = {
				0.0, 0.0, 0.0, -0.6, -0.6, -0.5, -0.5, -0.5, -4.5, -4.5, -6.5, -3.5, -3.5, -3.0, -1.5, -0.5, -0.5,
				-0.6, -0.6, 0.0, 0.0, 0.0
		};
		
		float[] textureY = {
				1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1
		};
		
		SectionType sectionType = buildST(xVertices, yVertices, textureX, textureY, collisions, blue);
		
		return sectionType;
	}
	
	private static SectionType getl5Piste4Debut() {

		// Ends with three groups of four vertices, so there are 34 vertices against 28
		// collisions entries.
		int[] textureX = {
				0, 1, 2, 3, 4, 5, 6, 12, 13, 14, 16, 15, 5, 4, 5, 6, 5, 4, 3, 2, 1, 0,
				13, 13, 14, 14,
				8, 8, 9, 9,
				9, 9, 10, 10
			};
		
		int[] collisions = {
				0, 0, 0, 0, 0, 0, 1, 0, 0, 1, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1,
				2, 3,
				2, 3,
				2, 3
			};
		
		// x coordinates
		double[] xVertices = {
				0.0, 2.5, 3.0, 3.5, 3.9, 3.9, 4.5, 4.0, 6.0, 12.0, -20.0, -20.0, -20.0, -16.0, -12.0, -5.0, -3.9,
				-3.9, -3.5, -3.0, -2.5, 0.0,
				4.0, 6.0, 20.0, 20.0,
				-16.5, -16.5, -13.5, -13.5,
				-6.0, -6.0, -5.0, -5.0
		};
		
		// y coordinates
		double[] yVertices = {
				0.0, 0.0, 0.0, -0.6, -0.6, -0.5, -0.5, 0.0, -5.0, -5.0, -6.5, -3.5, -3.5, -3.0, -1.5, -0.5, -0.5,
				-0.6, -0.6, 0.0, 0.0, 0.0,
				0.0, -5.0, -2.0, -5.0,
				-2.5, -6.0, -2.5, -6.0,
				-0.5, -2.0, -0.5, -2.0
		};
		
		// The first group, (4, 0), (6, -5), (20, -2) and (20, -5), is getl5Piste3Debut's first
		// group with x negated and listed in another order. Each point keeps the textureY its
		// mirror point has there.
		float[] textureY = {
				1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1,
				0, 1, 0, 1,
				1, 0, 1, 0,
				1, 0, 1, 0
		};
		
		SectionType sectionType = buildST(xVertices, yVertices, textureX, textureY, collisions, blue);
		
		return sectionType;
	}
	
	/**
	 * Each call builds all twelve sections as new objects and replaces any earlier values. No get
	 * method reads another section field, and the colour arrays they use are set when the class is
	 * initialised, so the order of these assignments does not matter.
	 */
	public static void init() {
		
		l5piste1 = getl5Piste1(); 
		l5piste1A = getl5Piste1A(); 
		l5piste1A2 = getl5Piste1A2(); 
		
		
		l5piste2 = getl5Piste2();
		l5piste2M = getl5Piste2M();
		l5tunnelMiddle1 = getTunelMiddle1();
		l5tunnelMiddle2 = getTunelMiddle2();
		l5tunnelDebut = getDebutTunnel();
		
		l5piste3 = getl5Piste3();
		l5piste3Debut = getl5Piste3Debut();
		
		l5piste4 = getl5Piste4();
		l5piste4Debut = getl5Piste4Debut();
	}

}
