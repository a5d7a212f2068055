/*
 * Holds size SectionType slots with repeat bounds, a Y band and the compatiblesSuites list; each
 * setter pushes one render attribute to every slot.
 */
package com.evlavio.fly.models;

import java.util.Vector;

public class Sequence {
	public SectionType[]types;
	public Vector compatiblesSuites;
	public int size=0;
	public int minRepeat,maxRepeat,debutRepeat=0,finRepeat;
	public int minY=-10;
	public int maxY=10;
	public static Sequence []sequences;
	public Sequence(int size,SectionType base,int minRepeat,int maxRepeat){
		this.size=size;
		this.minRepeat=minRepeat;
		this.maxRepeat=maxRepeat;
		
		this.finRepeat=size;
		
		compatiblesSuites=new Vector();
		
		
		// All slots start as the same base instance, so on a fresh sequence each setter hits one
		// object size times.
		types=new SectionType[size];
		for(int i=0;i<size;i++){
			types[i]=base;
		}
		
		
	}
	
	public void setTexture(int texture){
		for(int i=0;i<types.length;i++){
			types[i].setTexture(texture);
		}
		
	}
	public void setFog(float []fog){
		for(int i=0;i<types.length;i++){
			// The array reference is shared, not copied.
			types[i].fogColor=fog;
		}
	}
	
	public void setAmbient(float []ambient){
		for(int i=0;i<types.length;i++){
			types[i].ambient=ambient;
		}
	}
	
	public void setDiffuse(float []diffuse){
		for(int i=0;i<types.length;i++){
			types[i].diffuse=diffuse;
		}
	}

	public void setSpecular(float []specular){
		for(int i=0;i<types.length;i++){
			types[i].specular=specular;
		}
	}

}
