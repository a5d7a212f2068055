/*
 * Turns a cross-section profile into a SectionType: from per-point texture values and per-span
 * collision codes it derives texture coordinates scaled by 65536 and a triangle index list, then
 * attaches fog colour and per-point Y modes. init fills the shared texture array.
 */
package com.evlavio.fly.models;

import com.evlavio.tool.TextureUtil;

public class SectionTypesBuilder {
	/**
	 * Per-point Y modes read by Segment.create to pick how each vertex height is placed.
	 */
	public static final int ABSOLUTE=0;
	public static final int Y0=1;
	public static final int YC=5;
	
	public static final int V1=11;
	public static final int V0=10;
	public static final int V2=12;
	

	public static int [] textures;
	
	/**
	 * Loads the circuit textures of levels 1 to 5 on each new GL surface.
	 */
	public static void init(){
		textures=new int[5];
		for(int i=0;i<textures.length;i++){
			textures[i]=TextureUtil.loadTexture("piste"+(i+1)+".png");
		}
	}
	
	
	
	public static SectionType buildST(double []x,double []y,int []bords,int []textureX,float []textureY,int []collisions,float []couleurs){
		int nbPoints=x.length;
		int nbPoly=collisions.length;
	
		
		for(int i=0;i<collisions.length;i++){
			if(collisions[i]==1||collisions[i]==3){
				nbPoly--;
			}
		}	
		
		// Two (u, v) pairs per point, one per emitted vertex: (u, textureY) then (u, 0). textureX
		// 8 gives u = 8*65536/16 = 32768, half a repeat.
		int []cX=new int[nbPoints*2*2];
		short []ind=new short[nbPoly*6];
		int indice=0;
		for(int i=0;i<nbPoints;i++){
			cX[4*i+0]=textureX[i]*65536/16;
			cX[4*i+1]=(int)((textureY[i])*65536);
			cX[4*i+2]=textureX[i]*65536/16;
			cX[4*i+3]=0*65536;
		}
		
		int k=0;
		// cptColi is the point matching collisions[i]; codes 2 and 3 span two points and advance
		// it once more.
		int cptColi=0;
		for(int i=0;i<collisions.length;i++){
			if(collisions[i]==2||collisions[i]==3){
				cptColi++;
			}
			// Around codes 1 and 3, and the entry after one, the bordering u is nudged 64 (1/1024
			// of a repeat) toward its neighbour, which lies nbPointSaute points away.
			if(collisions[i]==3||collisions[i]==1||(i>1&&(collisions[i-1]==3||collisions[i-1]==1))){				
				int nbPointSaute=(collisions[i]==2||collisions[i]==3)?2:1;
				int direction=(i==0||i>1&&(collisions[i-1]==3||collisions[i-1]==1))?1:-1;

				if(!(((direction==-1)&&(textureX[cptColi]>textureX[cptColi-nbPointSaute]))||((direction==1)&&(textureX[cptColi+nbPointSaute]>textureX[cptColi])))){
					direction=-direction;
				}
				cX[4*cptColi+0]+=direction*(64);
				cX[4*cptColi+2]+=direction*(64);
				
				if(nbPointSaute==2){
					cX[4*cptColi-4]+=direction*(64);
					cX[4*cptColi+2-4]+=direction*(64);
				}
			}
			// In runs of code 0, a u that is a local peak moves down 64 and a local dip moves up
			// 64.
			if(i>1&&i<collisions.length-1&&collisions[i-1]==0&&collisions[i]==0){
				if(textureX[cptColi]>textureX[cptColi-1]&&textureX[cptColi+1]<textureX[cptColi]){
					cX[4*cptColi+0]+=-(64);
					cX[4*cptColi+2]+=-(64);
				}else
				if(textureX[cptColi]<textureX[cptColi-1]&&textureX[cptColi+1]>textureX[cptColi]){
					cX[4*cptColi+0]+=(64);
					cX[4*cptColi+2]+=(64);
				}
			}
			
			cptColi++;
			// Each point owns two vertices, so k advances 2 per point; codes 1 and 3 skip points
			// without adding a polygon.
			if(collisions[i]==1){
				k+=2;
			}else
			if(collisions[i]==3){
				k+=4;
			}else
			if(collisions[i]==0){

				ind[indice]=(short)(k+1);
				indice++;
				ind[indice]=(short)(k+2);
				indice++;
				ind[indice]=(short)(k+0);
				indice++;
				ind[indice]=(short)(k+2);
				indice++;
				ind[indice]=(short)(k+1);
				indice++;
				ind[indice]=(short)(k+3);
				indice++;
				k+=2;
			
				
			}else
			if(collisions[i]==2){

				ind[indice]=(short)(k+2);
				indice++;
				ind[indice]=(short)(k+4);
				indice++;
				ind[indice]=(short)(k+0);
				indice++;
				ind[indice]=(short)(k+4);
				indice++;
				ind[indice]=(short)(k+2);
				indice++;
				ind[indice]=(short)(k+6);
				indice++;
				k+=4;
							
			}
		}
		SectionType st=new SectionType(nbPoints,x,y,ind, cX);
		st.setFog(couleurs);
		st.typeY=bords;
		return st;
		
	}

	/**
	 * A fresh int array is all zeros, so every point gets ABSOLUTE.
	 */
	public static SectionType buildST(double []x,double []y,int []textureX,float []textureY,int []collisions,float []couleurs){
		return SectionTypesBuilder.buildST(x, y, new int[y.length],textureX, textureY, collisions, couleurs);
	}
	
	
	
}
