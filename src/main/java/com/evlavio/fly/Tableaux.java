/*
 * Static lookup tables: four RGBA colors with components from 0 to 1, and per-index rows of three
 * texture file names, a base Y angle and five floats. Entries that depend on GameActivity.nyan or
 * GameActivity.essai are fixed when the class initializes, so changing those flags afterwards
 * leaves the tables unchanged.
 */
package com.evlavio.fly;

/**
 * These tables are read by the same index and each has seven rows, so adding an entry means
 * extending textures, baseYAngle and defaultParams together.
 */
public class Tableaux {

	public static final float blue1[] = {0.6f,0.6f,0.6f,1f};
	public static final float blue2[] = {0.9921568627450980f,0.60784313725490196f,0.34509803921568627f,1f};
	public static final float blue[] = {0.42352941176470588f,0.47843137254901960f,0.6078431372549019f,1f};
	public static final float blue3[] = {0f,0f,0f,1f};
	public static final String textures[][] =  {{"f1sh.png","fighter_1.jpg","eau2.png"},
												 {"color_5sh.png","color_5.jpg","eau2.png"},
												 {"ship3sh.png","01.jpg","eau2.png"},
												 {"orangesh.png",GameActivity.nyan ? "Nyan_color.png" : "orange2.jpg","eau2.png"},
												 {"color_f2sh.png","color_f2.jpg","eau2.png"},
												 {"orangesh.png","mort.png","flash2.png"},
												 {"ship4sh.png","mort.png","red.png"}
												 }; 
	/**
	 * Index 3 holds -10 unless nyan was set at class initialization, the same flag that picks that
	 * row's texture.
	 */
	public static final float baseYAngle[] = {0,0,-2,GameActivity.nyan ? 0 : -10,0,0,0};												
												 
	public static final float defaultParams[][] = { {6.5f,0.17f,0f,1.6f,0.12f},
												{6.5f,0.18f,0f,GameActivity.essai ? 1.6f : 1.7f,0.15f},
												{6.4f,0.19f,0f,1.8f,0.13f}, 
												{6,0.18f,0f,1.9f,0.16f},
												{6,0.19f,0f,2f,0.18f},
												{6,100.22f,0f,3.5f,0.3f},
												{6,0.0f,0f,3.5f,0.3f}};
}
