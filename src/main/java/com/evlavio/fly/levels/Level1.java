package com.evlavio.fly.levels;

import com.evlavio.fly.models.SectionType;
import com.evlavio.fly.models.SectionTypesBuilder;

/**
 * Each builder fills parallel arrays in which x[i], y[i] and textureX have one length, for
 * example 28 in getL1Piste1 and 37 in getDebutTunnel.
 */
public class Level1 extends SectionTypesBuilder{
	
	/**
	 * All of these fields stay null until init() runs, so read them only after that.
	 */
	public static SectionType l1piste1=null;
	public static SectionType l1piste1A=null;
public static SectionType l1piste1A2=null;
public static SectionType l1piste1A3=null;
	
public static SectionType l1piste2=null;
public static SectionType l1piste2M=null;
public static SectionType l1tunnelMiddle1=null;
public static SectionType l1tunnelMiddle2=null;
public static SectionType l1tunnelDebut=null;
	
	private static SectionType getDebutTunnel(){
		
		int[] textureX={
				0,1,2,3,4,6,7,8,
				6,7,6,7,6,8,7,
				6,4,3,2,1,0,
				
				//textureX for Extras
				4,4,5,5,4,4,5,5,4,4,5,5,10,10,12,12};
		
		int[] collisions={
				0,0,0,0,1,0,0,1,0,0,0,0,1,0,0,1,0,0,0,0,
				1,2,3,2,3,2,3,2,3};
		
		double[] x={0.0 ,2.5 ,	3.0 ,		3.5 ,		3.9 ,	3.9 	,3.3 ,		2.5 ,		2.5 ,		1.5 ,		0,			-1.5	 ,-2.5 ,		-2.5 	,	-3.3 	,-3.9 	,-3.9 	,-3.5 	,-3 ,			-2.5 ,		0,				-7.5,
				//Extras
				-9,			7.5,			9,				-5,					-7.5	,		-4.56,			-2.5,
				4.56,			2.5,			5,						7.5,			-9,					-9,
				9,				9};
		
		double[] y={0.0 ,0.0 ,	0.0 ,		-0.9 ,	-0.9 ,	-0.9 	,-1.9 ,		-2.8 ,		-2.8 ,		-2.8 ,		-2.8 ,		-2.8 	 ,-2.8 ,		-2.8 	,	-1.9 	,-0.9 	,-0.9 	,-0.9 	,0 ,			0, 				0,
				//Extras
				-2.8,		-4.5, 	-2.8, 		-4.5, 	0.0 ,   	-2.8	, 0.0,
				-2.8, 		0.0, 	-2.8, 	0.0, 	-2.8,
				-4.5, 		-6.0, 	-4.5,  	-6.0};
		
		float[] textureY={
				1,1,1,1,
				1,1,1,1,
				1,1,1,1,1,1,1,1,
				1,1,1,1,1,1,
				//Extras
				0,1,0,1,	0,1,0,1,	0,1,0,
				1,0,1,	0};
		
		float[] fog={0,0,0,0};
		
		SectionType st = buildST(x, y, textureX, textureY, collisions, fog);
		// These colours are assigned after buildST, so they are the values left on the returned
		// section. The tunnel pieces use black and a fog of four zeros, while the pistes pass
		// blue.
		st.diffuse=SectionType.black;
		st.specular=SectionType.black;
		return st;	
	}
	
	private static SectionType getL1Piste1(){
		
		
		int[] textureX={
				0,1,2,   3, 4, 5,  6,
				5,4,   3,3,  4,5,6,
				5,4, 3,2, 1, 0
				,
				
				9,9,10,10,8,8,9,9};
		
		int[] collisions={
				0,0,0,0,0,0,0,0,0,1,
				0,0,0,0,0,0,0,0,0,1,
				//Extras
				2,3,2,3};
		
		double[] x={0.0 ,2.5 , 3.0 , 3.5 , 3.9  , 3.9 ,  5.0 ,  9.0 ,   8.5 ,      8.5 ,		-8.5, 		-8.5 , -9.0 , -5.0 , -3.9 ,  -3.9 , -3.5 , -3 ,  -2.5 , 0.0 ,
				//Extras
				5.5,		5.5,		7.5,    7.5,		-8,			-8,			-6 ,		-6.0 };
		double[] y={0.0 ,    0.0 ,   0.0 ,  -0.9 ,  -0.9 ,    -0.5 , 0.0 ,  -4.5 ,   -4.5  ,			-5.5, 	-5.5, -4.5  ,		-4.5 ,		0.0,		-0.5,		  -0.9 ,	-0.9    ,   0.0 ,     0.0,		0,
				//Extras

				 -1, 					-5.5, 		-1, 	-5.5, 			-2,		-6.5,	-2,	-6.5};

		float[] textureY={1,1, 1, 1 ,1, 1, 	 1, 1,    1, 1,		1, 1,   1, 1, 1, 1,   1, 1,  1, 1,
				//Extras
					1,
					0,1,0,1,0,1,0};
		// Every piste passes this same array instance, not a copy of it.
		float[] fog= blue;
		SectionType st = buildST(x, y, textureX, textureY, collisions, fog);
		return st;
		
	}
	/**
	 * This static initializer runs when the class loads, before init() can call the builders above
	 * it, so they never see blue as null.
	 */
	public static float[] blue={0.99215686f, 0.60784316f, 0.34509805f, 1} ;
/**
 * Same 20-point profile, main textureX and collisions as getL1Piste1. Only the eight extra points
 * and the last eight textureX entries differ.
 */
private static SectionType getL1Piste1A(){
		
		
		int[] textureX={
				0,1,2, 3,4,5,6,
				5,4,3,3,4,5,6,
				5,4,3,2,1,0
				,
				
				8,8,9,9,8,8,9,9};
		
		int[] collisions={
				0,0,0,0,0,0,0,0,0,1,
				0,0,0,0,0,0,0,0,0,1,
				//Extras
				2,3,2,3};
		
		double[] x={0.0 ,  2.5 ,      3.0 ,     3.5 ,      3.9 ,    3.9 ,   5.0 ,  9.0 ,    8.5 ,      8.5 ,		-8.5, 		-8.5 ,  -9.0 , -5.0 ,    -3.9 ,    -3.9 ,   -3.5 , -3 ,   -2.5 , 0.0 ,
				//Extras
				6,			6,			8,			8,			 -6.5,		-6.5,			  -4.5,		-4.5 };
		double[] y={0.0 ,    0.0 ,   0.0 ,  -0.9 ,  -0.9 ,    -0.5 , 0.0 ,  -4.5 ,   -4.5  ,			-5.5, 		-5.5,  -4.5  ,		-4.5 ,		0.0, 	-0.5,		  -0.9 ,	  -0.9 ,  0.0 ,     0.0,		0,
				//Extras
				-1.5, 		-6, -1.5, -6,			-0.5,		-5,		-0.5,		-5};

		float[] textureY={1,1, 1, 1 ,1, 1, 	 1, 1,    1, 1,		1, 1,   1, 1, 1, 1,   1, 1,  1, 1,
				//Extras
					1,
					0,1,0,1,0,1,0};
		float[] fog=blue;
		SectionType st = buildST(x, y, textureX, textureY, collisions, fog);
		return st;
		
	}
/**
 * Same profile as getL1Piste1. Only the eight extra points and the last eight textureX entries
 * differ.
 */
private static SectionType getL1Piste1A2(){
	
	
	int[] textureX={
			0,1,2, 3,4,5,6,
			5,4,3,3,4,5,6,
			5,4,3,2,1,0
			,
			
			8,8,9,9,9,9,10,10};
	
	int[] collisions={
			0,0,0,0,0,0,0,0,0,1,
			0,0,0,0,0,0,0,0,0,1,
			//Extras
			2,3,2,3};
	
	double[] x={0.0 ,  2.5 ,      3.0 ,     3.5 ,      3.9 ,    3.9 ,   5.0 ,  9.0 ,    8.5 ,      8.5 ,		-8.5, 		-8.5 ,  -9.0 , -5.0 ,    -3.9 ,    -3.9 ,   -3.5 , -3 ,   -2.5 , 0.0,
			//Extras
			5,			5,			7,			7,			 -7,		-7,			  -5,		-5 };
	double[] y={0.0 ,    0.0 ,   0.0 ,  -0.9 ,  -0.9 ,    -0.5 , 0.0 ,  -4.5 ,   -4.5  ,			-5.5, 		-5.5,  -4.5  ,		-4.5 ,		0.0, 	-0.5,		  -0.9 ,	  -0.9 ,  0.0 ,     0.0,		0,
			//Extras
			-1 , -5.5 , -1 , -5.5,			-1,		-4.5,		-1,		-4.5};

	float[] textureY={1,1, 1, 1 ,1, 1, 	 1, 1,    1, 1,		1, 1,   1, 1, 1, 1,   1, 1,  1, 1,
			//Extras
				1,
				0,1,0,1,0,1,0};
	float[] fog=blue;
	SectionType st = buildST(x, y, textureX, textureY, collisions, fog);
	return st;
	
}
/**
 * Same profile as getL1Piste1. Only the eight extra points and the last eight textureX entries
 * differ.
 */
private static SectionType getL1Piste1A3(){
	
	
	int[] textureX={
			0,1,2, 3,4,5,6,
			5,4,3,3,4,5,6,
			5,4,3,2,1,0
			,
			
			9,9,10,10,9,9,10,10};
	
	int[] collisions={
			0,0,0,0,0,0,0,0,0,1,
			0,0,0,0,0,0,0,0,0,1,
			//Extras
			2,3,2,3};
	
	double[] x={0.0 ,  2.5 ,      3.0 ,     3.5 ,      3.9 ,    3.9 ,   5.0 ,  9.0 ,    8.5 ,      8.5 ,		-8.5, 		-8.5 ,  -9.0 , -5.0 ,    -3.9 ,    -3.9 ,   -3.5 , -3 ,   -2.5 , 0.0,
			//Extras
			4,			4,			6,			6,			 -9,		-9,			  -7,		-7 };
	double[] y={0.0 ,    0.0 ,   0.0 ,  -0.9 ,  -0.9 ,    -0.5 , 0.0 ,  -4.5 ,   -4.5  ,			-5.5, 		-5.5,  -4.5  ,		-4.5 ,		0.0, 	-0.5,		  -0.9 ,	  -0.9 ,  0.0 ,     0.0,		0,
			//Extras
			-0.5 , -3.5 , -0.5 , -3.5,			-2,		-7,		-2,		-7};

	float[] textureY={1,1, 1, 1 ,1, 1, 	 1, 1,    1, 1,		1, 1,   1, 1, 1, 1,   1, 1,  1, 1,
			//Extras
				1,
				0,1,0,1,0,1,0};
	float[] fog=blue;
	SectionType st = buildST(x, y, textureX, textureY, collisions, fog);
	return st;
	
}


/**
 * There are no extras here: all 16 points and textureX entries belong to the main profile.
 */
private static SectionType getL1Piste2(){
	
	
	int[] textureX={
			0,1,2,3,4 ,		12,13,12,     5,6,5,4,3,2,1,0
			};
	
	int[] collisions={
			0,0,0,0,1,0,0,1,
			0,0,0,0,0,0,0,1};

	double[] x={0.0	,2.5 ,     3.0 ,     3.5,      3.9   ,3.9  ,3.9  ,4.4  ,   -8.0  ,  -5.0  , -3.9 ,  -3.9  ,-3.5 , -3 ,   -2.5 , 0.0
			};
	double[] y={0.0 ,    0.0 ,   0.0 ,  -0.9 ,  -0.9 ,    -0.9 ,   -3.0 ,  -4.0 ,   -4.5  , 0.0 ,  -0.5,
			-0.9 ,  -0.9 , 0.0 ,     0.0,		0};
	float[] textureY={1,1, 1, 1 ,1, 1, 	 1, 1,    1,
			1,1,1, 1, 1,1, 1, 1};
	float[] fog=blue;
	SectionType st = buildST(x, y, textureX, textureY, collisions, fog);
	
	return st;
	
}



/**
 * Uses the same 28-entry layout as the piste1 family, but with its own profile, a gray diffuse
 * colour and a black specular colour.
 */
private static SectionType getL1Piste2M(){
	
	
	int[] collisions={
			0,0,1,0,0,1,0,0,0,0,
			1,0,0,0,0,0,1,0,0,1,
			//Extras
			2,3,2,3};
	float[] fog=blue;
	
	double[] x={0, 2.5 ,  3.0  ,   3.0 ,    3.5,  3.9 ,  3.9 ,   3.9,  0.0 ,    -2.9, -3.9 ,    -8.0 ,-5.0 ,-3.9 ,-3.9 ,-3.5 ,-3 ,-3, -2.5 , 0.0 ,
			//Extras
			-3.9 ,   -3.4 , 4.4,   4.4,  -4.9,  -3.9,   -3.9 ,   -2.9};
	double[] y={0.0 ,    0.0 ,  0.0 ,  0.0  ,  -0.9,  -0.9,  -0.9,   -3.0,  -3.0  ,   -3.0,  0.0 ,  -4.5, 0.0 ,-0.5 ,  -0.9  ,-0.9 ,	  0.0   , 0.0 ,0, 0,
			//Extras
			 -2.99, -4.0 , -2.99 ,  -4.0,    0.0 ,  -2.99,     0.0,   -2.99};
	
	// textureX has 28 entries, one per x/y point.
	int[] textureX={16,15,14 ,  2,3,4, 12,13, 14,13,  14,5, 6, 5,4, 3,2 , 14,15,16,13,13,14,14,13,13,14,14};
	
	float[] textureY={
			1,1, 1,  1, 1, 1, 
			1,1, 1,  1, 1, 
			1,1, 1,  1, 1, 	 1, 1,
			1,1,1,
			//Extras
			0,1,0 ,  0, 1,0 ,  1};
	
	
	SectionType st = buildST(x, y, textureX, textureY, collisions, fog);
	st.diffuse=SectionType.graydiffuse;
	st.specular=SectionType.black;
	
	
	return st;
	
}

/**
 * Same points and collisions as getTunelMiddle2. Only textureX differs, and this one does not
 * set ambient.
 */
private static SectionType getTunelMiddle1(){
		
		int[] textureX={16,15,14 ,  2,3,4, 6,7, 6,7,  6,7,  6,7,  6,7,  6,4, 3,2 , 14,15,16};
				
		int []collisions={0,0,1,0,0,1,0,0,1,0,0,0,0,1,0,0,1,0,0,1,0,0,1};
		// One textureY entry per textureX entry, all 1, so the length keeps following textureX
		// when it is edited.
		float[] textureY=new float[textureX.length];
		for (int i = 0; i < textureY.length; i++) {
			textureY[i]=1;
		}
		
		double[] x={0.0   ,2.5 ,  3.0 ,  3.0  ,  3.5,  3.9, 3.9 ,  3.3,     2.5 ,   2.5 , 1.5,0.0  , -1.5, -2.5, -2.5, -3.3, -3.9, -3.9, -3.5, -3, -3, -2.5, 0.0
		};
		
		
		double[] y={0.0  ,  0.0 ,  0.0 ,  0.0,   -0.9, -0.9, -0.9,     -1.9,   -2.8, -2.8, -2.8 , -2.8, -2.8, -2.8, -2.8, -1.9, -0.9, -0.9, -0.9,  0.0, 0.0, 0.0, 0.0
		};
		
		float[] fog={0,0,0,0};
		
		SectionType st = buildST(x, y, textureX, textureY,collisions, fog);
		st.diffuse=SectionType.black;
		st.specular=SectionType.black;
		return st;
		
	}

/**
 * Differs from getTunelMiddle1 only in textureX and in setting a white ambient.
 */
private static SectionType getTunelMiddle2(){
	
	int[] textureX={
			
			0,1,
			2,2,3,4, 
			 7,8,7,8,7,8,7,8,7,8,7,4,3,  2,2,1,0
			
	};
			
	int []collisions={0,0,1,0,0,1,0,0,1,0,0,0,0,1,0,0,1,0,0,1,0,0,1};
	float[] textureY=new float[textureX.length];
	for (int i = 0; i < textureY.length; i++) {
		textureY[i]=1;
	}
	
	double[] x={0.0 ,2.5 ,  3.0 ,  3.0  ,  3.5,  3.9, 3.9 ,  3.3,   2.5 ,   2.5 , 1.5, 0,-1.5,  -2.5, -2.5,   -3.3, -3.9,  -3.9, -3.5, -3, -3, -2.5, 0
	};
	
	
	double[] y={0.0  ,   0.0 ,  0.0 ,  0.0,    -0.9, -0.9, -0.9, -1.9,  -2.8, -2.8, -2.8 ,-2.8 ,-2.8 , -2.8, -2.8, -1.9, -0.9, -0.9, -0.9, 0.0, 0.0,  0.0, 0.0
	};
	
	float[] fog={0,0,0,0};
	
	SectionType st = buildST(x, y, textureX, textureY,collisions, fog);
	st.diffuse=SectionType.black;
	st.specular=SectionType.black;
	st.ambient=SectionType.whiteambient;
	return st;
	
}

/**
 * Builds every section fresh. The builders only read blue and SectionType constants, so their
 * order does not matter. Calling init again replaces every field with a new object.
 */
public static void init(){
	
	l1piste1=getL1Piste1();
	l1piste1A = getL1Piste1A();
	l1piste1A2=getL1Piste1A2();
	l1piste1A3=getL1Piste1A3();
	l1piste2=getL1Piste2();
	l1piste2M=getL1Piste2M();
	l1tunnelMiddle1=getTunelMiddle1();
	l1tunnelMiddle2=getTunelMiddle2();
	l1tunnelDebut=getDebutTunnel();
}


}
