/*
 * Defines the level 3 track sections as static SectionType values. Each private getter builds one
 * section by passing parallel arrays to the inherited buildST: x and y coordinates for each point,
 * a textureX and textureY value for each point, per-point collision codes, and the shared blue
 * colour. Every section starts from the same sixteen-point profile, which runs from the origin
 * around to (0, 2) and back. Some sections then append extra points. init fills the four public
 * fields, and they hold null until it runs.
 */
package com.evlavio.fly.levels;

import com.evlavio.fly.Tableaux;
import com.evlavio.fly.models.SectionType;
import com.evlavio.fly.models.SectionTypesBuilder;

public class Level3 extends SectionTypesBuilder {
	
	/**
	 * The field holds the Tableaux.blue3 array itself rather than a copy, so a change made through
	 * either name is seen by every section built from it.
	 */
	public static float[] blue = Tableaux.blue3;
	
	
	/**
	 * These stay null until init is called, so code that reads them earlier gets null.
	 */
	public static SectionType l3piste1 = null;
	public static SectionType l3piste2 = null;
	public static SectionType l3piste2O = null;
	public static SectionType l3piste1A = null;
	
	
	/**
	 * The x, y, textureX, textureY and collisions arrays each hold 16 entries. The profile is
	 * mirrored: x[i] equals -x[15-i], while y and textureX read the same from both ends.
	 */
	private static SectionType getL3Piste1 (){
		
		int textureX[] = {
				
				0,
				1,  2,  3,  4,  5,  4,  5,  5,  4, 5, 4, 3, 2, 1,
				0};
		
		// Code 1 sits at index 7, the point (0, 2) at the top of the profile, and at index 15, the
		// closing point (0, 0).
		int collisions[] = {
				0,  0,  0,  0,  0,  0,  0,  1,  0, 0, 0, 0, 0, 0, 0, 1};
		
		
		float textureY[] = {
				1,	1, 	1,	1,  1,  1, 	1,	1,  1,  1, 	1,	1,  1,  1, 	1,  1};

		
		// The profile opens and closes at (0, 0), and points 7 and 8 both sit at (0, 2), so the
		// outline is closed and split at its top.
		return buildST(
					
				new double[]{
						0, 2, 3, 3.1, 3.1, 3, 2.5, 0, 0, -2.5, -3, -3.1, -3.1, -3, -2, 0},
				new double[]{
						0, 0, -0.1, 0.4, 1, 1.2, 2, 2, 2, 2, 1.2, 1, 0.4, -0.1, 0, 0,},
				
				textureX, textureY,
				collisions, blue
				);
	}
	
	/**
	 * The first 16 points repeat the Piste1 profile. The eight extra points come in pairs whose
	 * textureY values are 0 then 1. Here x, y, textureX and textureY hold 24 entries, and collisions
	 * holds 20.
	 */
	private static SectionType getL3Piste1A (){
		
		int textureX[] = {
				
				0,
				
				/*1*/ 1,  2,  3,  4,  5,  4,  5,  5,  4,  5,  4,  3,  2,  1,
				
				/*15*/ 0,
				
				/*16*/ 4,  4,  5,  5,

				
				/*20*/ 3,  3,  
				
				/*22*/ 4,  4,
				};
		
		// Codes 2 and 3 occur only at indices 16 to 19, past the shared profile.
		int collisions[] = {
				
				/*0*/ 0,
				
				/*1*/ 0,  0,  0,  0,  0,  0,  1,  0,  0,  0,  0,  0, 0, 0,
				
				/*15*/ 1,  2,  3,  2,  3,
				
				
				};
		
		
		float textureY[] = {
				
				1,  1,  1,  1,  1,  1, 	1,	1,  1,  1, 	1,	1,  1,  1, 	1,	1,
				
				
				0,  1,  0,  1,
				
				0,  1,  0,  1
				};

		
		// The extra points run from (-2.5, 2) to (-3.1, 1.2) and from (2.5, 2) to (3.1, 1.2). They
		// then run from (-3.1, 1.2) to (-3.05, -0.1) and from (3.1, 1.2) to (3.05, -0.1).
		return buildST(
					
				new double[]{
						0, 2, 3, 3.1, 3.1, 3, 2.5, 0, 0, -2.5, -3, -3.1, -3.1, -3, -2, 0,
						
						-2.5, -3.1,
						2.5, 3.1,
						-3.1, -3.05,
						3.1, 3.05,
						},
				
				
				
				new double[]{
						0, 0, -0.1, 0.4, 1, 1.2, 2, 2, 2, 2, 1.2, 1, 0.4, -0.1, 0, 0,


						2, 1.2,
						2, 1.2,
						1.2, -0.1,
						1.2, -0.1
				},
				
				textureX, textureY,
				collisions, blue
				);
	}
	
	/**
	 * x, y, textureX and textureY hold 47 entries each, and collisions holds 37. The last 20 textureY
	 * values alternate 0 and 1.
	 */
	private static SectionType getL3Piste2 (){
		
		int textureX[] = {
				
				0,
				
				// 1
				1,  2,  3,  4,  5,  4,  5,  4,  3,  2,  1,
				
				0,
				// 13  14  15
				3,  4,  5,  4,  3,         4,   5, 4, 5, 4,  3, 4, 5,  4,
				4, 4, 5, 5, 4, 4, 5, 5, 4, 4,
				5, 5, 4, 4, 5, 5, 4, 4, 5, 5,
		};
		
		int collisions[] = {
			
				0,
				0,  0,  0,  0,  0,  0,  0,  0,  0,  0,  0,  1,  0,  0,
				0,  0,  0,  0,  0,  1,  0,  0,  0,  0,  0,  1,
					
				2,  3,  2,  3,  2,  3,  2,  3,  2,  3,
		};
		
		float textureY[] = {
				
			1,
			
			1,  1,  1,  1,  1,  1,  1,  1,  1,  1,  1,  1,  1,  1,
			
			1,  1,  1,  1,  1,  1,  1,  1,  1,  1,  1,  1,
			
			0,  1,  0,  1,  0,  1,  0,  1,  0,  1,
			0,  1,  0,  1,  0,  1,  0,  1,  0,  1 };
		
		
		// The first 13 points are the shared profile without (3, 1.2) and the two (0, 2) points.
		// The next seven go (0, -3), (-3.5, -3), (-5.5, 0), (-3.5, 3), (3.5, 3), (5.5, 0), (3.5,
		// -3). A wider copy of that ring uses 3.7, 5.7 and 3.2, and the last 20 points follow in
		// pairs.
		return buildST(
				
				// les x****************************************
					
				new double[]{
						
						0,  2, 3, 3.1, 3.1,  2.5,
							 -2.5, -3, -3.1, -3.1,  -3, -2,
							 
						0, 
							 
						0,-3.5,-5.5,-3.5,
						3.5,5.5,3.5,
								 
						0,3.7, 5.7, 3.7,
						-3.7,-5.7,-3.7,
						5.5, 3.5, 5.7,3.7,
						-5.7, -3.7, -5.5, -3.5,
						-3.7, -3.7, 3.7, 3.7,
						-5.5, -3.5, -5.7, -3.7,
						5.7, 3.7, 5.5, 3.5
					},
				
				
				// les y****************************************
				
				
				new double[]{
		
						
						0,  0,-0.1,0.4,1, 2, 2, 1.2, 1, 0.4, -0.1, 0, 0,
						
						-3,-3,0,3,
						3,0,-3,

						-3,-3.2,0,3.2, 
						3.2,0,-3.2,
						
						0,-3, 0,-3.2,
						0,-3.2,0,-3,
						-3,-3.2,-3,-3.2,
						0,3,0,3.2,
						0,3.2,0,3
				},
				textureX, textureY,
				collisions, blue

				);

				
	}
	
	
	/**
	 * This is the Piste1 profile with (3, -0.1) and (-3, -0.1) doubled, giving 18 points. The
	 * textureX values are mirrored from both ends: 16, 15, 14 ... 14, 15, 16.
	 */
	private static SectionType getL3Piste2O (){
		
		
		// Code 1 falls at indices 2, 8, 14 and 17. Index 2 is the first (3, -0.1), index 8 is (0,
		// 2), index 14 is the first (-3, -0.1) and index 17 is the closing (0, 0).
		int collisions[] = {
			
				0,
				0,  1,  0,  0,  0,  0,  0,  1,  0,  0,  0,  0,  0,  1,0,0,1,
		
		};

		SectionType ret =  buildST(
				new double[]{
						0, 2, 3,3, 3.1, 3.1, 3, 2.5, 0,  0,-2.5, -3, -3.1, -3.1, -3,-3,-2, 0
				},
				new double[]{
						0, 0, -0.1,-0.1,0.4, 1, 1.2, 2, 2, 2, 2, 1.2, 1, 0.4, -0.1,-0.1,0, 0
				},
				new int[]{ 16, 15, 14,  2,  3,  4,  5,  4,  5,  5,  4,  5,  4, 3, 2, 14,
						15, 16
				},
				new float[]{
						
						1,  1,  1,  1,  1,  1,  1,  1,  1,  1,  1,  1,  1,  1,  1,1,1,  1
						
				},
				collisions, blue
		
				);
		
		// These assignments must come after buildST, since ret only exists once buildST returns.
		// They give this section a gray diffuse and black specular colour in place of the values
		// buildST set.
		ret.diffuse = SectionType.graydiffuse;
		ret.specular = SectionType.black;
		
		return ret;
				
	}
	
	/**
	 * x, y, textureX and textureY hold 34 entries each, and collisions holds 30.
	 */
	private static SectionType getL3Piste3 (){
		
		int textureX[] = {
				
				0,
				1,  2,  3,  4,  5,  4,  5,  5,  4, 5, 4, 3, 2, 1,
				0,
				6, 7, 6, 7, 6, 4, 4, 5, 5,
				6, 7, 6, 7, 6, 4, 4, 5, 5
				};
		
		// The 14 extra codes form two identical groups of seven, each ending 1, 2, 3.
		int collisions[] = {
				0,  0,  0,  0,  0,  0,  0,  1,  0, 0, 0, 0, 0, 0, 0, 1,
				0, 0, 0, 0, 1, 2, 3,
				0, 0, 0, 0, 1, 2, 3
		};
		
		
		float textureY[] = {
				1,	1, 	1,	1,  1,  1, 	1,	1,  1,  1, 	1,	1,  1,  1, 	1,  1,
				1, 1, 1, 1, 1, 0, 1, 0, 1,1, 1, 1, 1,1, 0,1,0,1
				
				};

		
		// The 18 appended points form two groups of nine, one on the positive x side and one on
		// the negative x side. All of them lie below the profile, between y -1.5 and y -4.7.
		return buildST(
					
				new double[]{
						0, 2, 3, 3.1, 3.1, 3, 2.5, 0, 0, -2.5, -3, -3.1, -3.1, -3, -2, 0,
						
						5.5, 3.5, 
						3.7, 5.7,
						5.5, 5.5, 
						3.5, 5.7,
						3.7, -5.5,
						-5.7, -4.7,
						-4.5, -5.5,
						-5.7, -4.7,
						-5.5, -4.5
						},
				
				
				
				new double[]{
						0, 0, -0.1, 0.4, 1, 1.2, 2, 2, 2, 2, 1.2, 1, 0.4, -0.1, 0, 0,

						-1.5, -4.5,  
						-4.7, -1.7,
						-1.5, -1.5,
						-4.5, -1.7,
						-4.7, -1.5,
						-1.7, -3.7,
						-3.5, -1.5,
						-1.7, -3.7,
						-1.5, -3.5,
				},
				
				textureX, textureY,
				collisions, blue
				);
	}
	
	
	
	/**
	 * Each getter builds a new object and reads only blue, which is set when the class loads. A
	 * second call therefore swaps in fresh sections.
	 */
	public static void init (){
		
		l3piste1 = getL3Piste1 ();
		l3piste2 = getL3Piste2();
		l3piste2O = getL3Piste2O();
		l3piste1A = getL3Piste1A();
	}
	
}
