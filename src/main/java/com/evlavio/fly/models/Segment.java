/*
 * Builds and draws one piece of track as a strip between a start and an end cross-section. create
 * lays a SectionType profile on the start frame, usually the previous segment's end frame, derives
 * the end frame from a direction and length, writes both sections to the vertex buffer and
 * computes heading, pitch and turn angles. The getters interpolate between start (0) and end (1)
 * for camera transforms and the attached Truc objects. staticInit must run before any create.
 */
package com.evlavio.fly.models;

import android.opengl.GLES10;
import android.opengl.GLES11;

import com.evlavio.tool.Point3;
import com.evlavio.tool.Vector3;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Vector;

public class Segment extends Model3D{

	/**
	 * Points within ±LARGEUR/2 are stretched to the sizeN..sizeP span; points beyond keep their
	 * excess distance.
	 */
	public static final int LARGEUR=6;
	
	public static final int baseSizeX=122880;
	public static final int baseSizeZ=122880;
	
	public static final int realSizeZ=172880;
	
	public static final int baseSizeY=122880;
	public static final int MAX_NBPOINTS=256;
	
	public int sizeX,sizeZ;
	/**
	 * Lateral extents at start (1) and end (2) in units of sizeX; the default ±3 maps coordsX one
	 * to one.
	 */
	public double sizeP1,sizeN1,sizeP2,sizeN2;

	
	public Point3 point1,point2,o;
	public Vector3 direction,i1,i2,j1,j2,k,directionRaw;

	public int lG,lD;

	/**
	 * Scratch sections shared by every segment; create fills them and createModel copies them out,
	 * so segments are built one at a time.
	 */
	private static Point3 []points1=new Point3[MAX_NBPOINTS];
	private static Point3 []points2=new Point3[MAX_NBPOINTS];
	

	public double[] coordsX,coordsY;
	public int []typeY;
	public int nbPoints;
	public SectionType type;
	public Sequence sequence;
	
	public Vector trucsDessus;
	public double specialTrucPos;
	/**
	 * An id of -1 makes draw, drawTrucs and activateTrucs do nothing.
	 */
	public int id;
	public float angle,angleY,angleZ;
	public float diffAngle,diffAngleY,diffAngleZ;
	public float angleDiffRelatif;
	public double  decY;
	public float []hauteur1g=new float[8];
	public float []hauteur1d=new float[8];
	public float []hauteur2g=new float[8];
	public float []hauteur2d=new float[8];
	
	
	public float []mur1b=new float[8];
	public float []murgb=new float[8];
	public float []murdb=new float[8];
	public float []mur1h=new float[8];
	public float []murgh=new float[8];
	public float []murdh=new float[8];
	public double diffY;
	
	public int nbTriangles;
	
	public Segment(){
		super(MAX_NBPOINTS, 0, 0);

		sizeP1=3;
		sizeN1=-3;
		sizeP2=3;
		sizeN2=-3;
		specialTrucPos=0;
	
		clockWise();
		sizeX=baseSizeX;
		sizeZ=realSizeZ;
		
		// Needed before create, which clears trucsDessus.
		init();
		
	}

	
	//signed angle in degrees between two 2D vectors
	private float angle(double x1,double y1,double x2,double y2){
		double dotProd=(x1*x2+y1*y2)/(Math.sqrt(x1*x1+y1*y1)*Math.sqrt(x2*x2+y2*y2));
		double sin=x1*y2-y1*x2;
		return (float)((Math.acos(dotProd))*Math.signum(sin))*180.f/3.1415f;
	}
	
	//fills the vertex buffers with both section edges (and texture coordinates when VBOs are used)
	private void createModel(){
		for(int i=0;i<nbPoints;i++){
			// Per point, the start vertex then the end vertex; with VBOs each is interleaved x, y,
			// z, u, v, reading the type's texture buffer in order.
			if(useVBO()){
				mVBOVertexTexBuffer.put((int)points1[i].x);
				mVBOVertexTexBuffer.put((int)points1[i].y);
				mVBOVertexTexBuffer.put((int)points1[i].z);
				mVBOVertexTexBuffer.put(mTexBuffer.get());
				mVBOVertexTexBuffer.put(mTexBuffer.get());
				mVBOVertexTexBuffer.put((int)points2[i].x);
				mVBOVertexTexBuffer.put((int)points2[i].y);
				mVBOVertexTexBuffer.put((int)points2[i].z);
				mVBOVertexTexBuffer.put(mTexBuffer.get());
				mVBOVertexTexBuffer.put(mTexBuffer.get());
			}else{
				mVertexBuffer.put((int)points1[i].x);
				mVertexBuffer.put((int)points1[i].y);
				mVertexBuffer.put((int)points1[i].z);
				mVertexBuffer.put((int)points2[i].x);
				mVertexBuffer.put((int)points2[i].y);
				mVertexBuffer.put((int)points2[i].z);
			}
		}
		((Buffer)mTexBuffer).rewind();
		if(!useVBO()){
			((Buffer)mVertexBuffer).rewind();
		}
		finishUp();
	}
		
	
public void create(SectionType type,Segment precedent,Vector3 dir,double decY,int id,double val1,double val2,double val3,double val4,double val5,double val6,double minY,double maxY,Sequence s){
	
		this.id=id;
		trucsDessus.clear();
		this.type=type;
		this.sequence=s;
		this.setTexture(this.type.getTexture());
		this.decY=decY;
		nbPoints=type.nbPointsReal;
		coordsX=type.coordsX;
		coordsY=type.coordsY;
		typeY=type.typeY;
		// Indices, texture coordinates and GL objects are shared with the SectionType; only
		// vertices belong to this segment.
		mIndexBuffer=type.mIndexBuffer;
		mTexBuffer=type.mTexBuffer;
		nbTriangles=type.nbTrianglesToDraw;
		index_object=type.index_object;
		tex_object=type.tex_object;
		this.setNbTrianglesToDraw(this.nbTriangles);
		
		// First segment: the frame resets to the origin and the profile lies flat along x at z 0,
		// raised by decY.
		if(precedent==null){
			 init();
			
			 for(int i=0;i<nbPoints;i++){
					points1[i].set(
							coordsX[i]*sizeX, 
							(coordsY[i]+decY-this.getYBase1(coordsX[i]))*baseSizeY,
							0.0);
				
				}
		}else{
			point1.set(precedent.point2);
			j1.set(precedent.j2);
			i1.set(precedent.i2);
			// If the raised start leaves [minY, maxY], the step is undone and decY recorded as 0.
			point1.translate(j1, decY*baseSizeY);
			if(point1.y<minY||point1.y>maxY){
				point1.translate(j1, -decY*baseSizeY);
				this.decY=0;
			}
			double milieu=(sizeN1+sizeP1)/2.f;
			
			double actualSizeP;
			// Example, sizeN1 -3 and sizeP1 5: milieu 1, x 1.5 gives 1+1.5/6*8 = 3, x 4 gives
			// 4-3+5 = 6, and x 3 gives 5 on both branches, so the mapping is continuous.
			for(int i=0;i<nbPoints;i++){
				if(coordsX[i]<=-LARGEUR/2){
					actualSizeP=coordsX[i]+LARGEUR/2+(sizeN1);
				}else
				if(coordsX[i]>=LARGEUR/2){
					actualSizeP=coordsX[i]-LARGEUR/2+(sizeP1);
				}else{
					actualSizeP=milieu+coordsX[i]/LARGEUR*(sizeP1-sizeN1);
				}
				
				// ABSOLUTE and unlisted modes offset along j1 by coordsY; YC adds getYBase1, Y0
				// sets world y to coordsY alone, V0, V1, V2 add val1, val2, val3.
				if(typeY[i]==SectionTypesBuilder.ABSOLUTE){

					point1.plus(i1,actualSizeP*sizeX,points1[i]).plus(j1,coordsY[i]*baseSizeY,points1[i]);
				}else
				if(typeY[i]==SectionTypesBuilder.YC){
						point1.plus(i1,actualSizeP*sizeX,points1[i]).plus(j1,(coordsY[i]+getYBase1(coordsX[i]))*baseSizeY,points1[i]);
				}else
				if(typeY[i]==SectionTypesBuilder.Y0){

						point1.plus(i1,actualSizeP*sizeX,points1[i]);
						
						points1[i].y=(coordsY[i])*baseSizeY;
					
				}else
				if(typeY[i]==SectionTypesBuilder.V0){
					point1.plus(i1,actualSizeP*sizeX,points1[i]).plus(j1,(coordsY[i]+val1)*baseSizeY,points1[i]);
				}else
				if(typeY[i]==SectionTypesBuilder.V1){
					point1.plus(i1,actualSizeP*sizeX,points1[i]).plus(j1,(coordsY[i]+val2)*baseSizeY,points1[i]);
				}else
				if(typeY[i]==SectionTypesBuilder.V2){
					point1.plus(i1,actualSizeP*sizeX,points1[i]).plus(j1,(coordsY[i]+val3)*baseSizeY,points1[i]);
				}else{

					point1.plus(i1,actualSizeP*sizeX,points1[i]).plus(j1,coordsY[i]*baseSizeY,points1[i]);
				}

			}
		}

		Vector3.product(i1, j1, k);
		i1.normalize();
		j1.normalize();
		k.normalize();
		
		directionRaw.set(dir);
		Vector3.vectorInBase(directionRaw.normalize(),i1,j1,k,direction);
		Vector3.product(direction,i1,j2);
		j2.normalize();
		
		
		// Only the end y is clamped, so near the band limits the segment bends instead of being
		// rejected.
		point1.plus(direction,sizeZ,point2);
		if(point2.y<minY||point2.y>maxY){

			point2.y=Math.min(Math.max(point2.y, minY), maxY);
		}
		// The end width axis is built from i1 and its component along direction, then flattened to
		// y 0 and normalized, so the end section stays level.
		i1.minus(direction,-2*i1.dotProduct(direction),i2);
		i2.y=0;
		i2.normalize();
		
		
		double milieu=(sizeN2+sizeP2)/2.f;

	
		double actualSizeP;
		// Same mapping and modes as the start, with sizeN2/sizeP2, i2/j2, getYBase2 and val4,
		// val5, val6.
		for(int i=0;i<nbPoints;i++){
			if(coordsX[i]<=-LARGEUR/2){
				actualSizeP=coordsX[i]+LARGEUR/2+(sizeN2);
			}else
			if(coordsX[i]>=LARGEUR/2){
				actualSizeP=coordsX[i]-LARGEUR/2+(sizeP2);
			}else{
				actualSizeP=milieu+coordsX[i]/LARGEUR*(sizeP2-sizeN2);
			}
		
			if(typeY[i]==SectionTypesBuilder.ABSOLUTE){
				point2.plus(i2,actualSizeP*sizeX,points2[i]).plus(j2,coordsY[i]*baseSizeY,points2[i]);
			}else	
			if(typeY[i]==SectionTypesBuilder.YC){
					point2.plus(i2,actualSizeP*sizeX,points2[i]).plus(j2,(coordsY[i]+getYBase2(coordsX[i]))*baseSizeY,points2[i]);
			}else
			if(typeY[i]==SectionTypesBuilder.Y0){

			
					point2.plus(i2,actualSizeP*sizeX,points2[i]);
					
					points2[i].y=(coordsY[i])*baseSizeY;
				
			}else
			if(typeY[i]==SectionTypesBuilder.V0){
				point2.plus(i2,actualSizeP*sizeX,points2[i]).plus(j2,(coordsY[i]+val4)*baseSizeY,points2[i]);
			}else
				if(typeY[i]==SectionTypesBuilder.V1){
					point2.plus(i2,actualSizeP*sizeX,points2[i]).plus(j2,(coordsY[i]+val5)*baseSizeY,points2[i]);
				}else
				if(typeY[i]==SectionTypesBuilder.V2){
					point2.plus(i2,actualSizeP*sizeX,points2[i]).plus(j2,(coordsY[i]+val6)*baseSizeY,points2[i]);
				}else{
					point2.plus(i2,actualSizeP*sizeX,points2[i]).plus(j2,coordsY[i]*baseSizeY,points2[i]);	
				}
		}

		createModel();
		
		
		// Heading of i1 in degrees, π taken as 3.1415; signum of 0 is 0, so with i1.z 0 the
		// heading is 0 whatever i1.x.
		angle=(float)(Math.acos(i1.x)*Math.signum(i1.z));
		angle=angle*180.f/3.1415f;
		diffAngle=(float)(Math.acos(i2.x)*Math.signum(i2.z));
		// Wrapped to (-180, 180]: start 170 and end -170 give -340, then 20.
		diffAngle=diffAngle*180.f/3.1415f-angle;
		while(angle>180){
			angle-=360;
		}
		while(angle<=-180){
			angle+=360;
		}
		while(diffAngle>180){
			diffAngle-=360;
		}
		while(diffAngle<=-180){
			diffAngle+=360;
		}
		
		// Pitch from j's tilt off vertical, signed by the y part of j × i; diffAngleY is its
		// change, wrapped likewise.
		angleY=(float)(Math.acos(j1.y)*Math.signum(-j1.x*i1.z+j1.z*i1.x));
		angleY=(-angleY)*180.f/3.1415f;
		diffAngleY=(float)(Math.acos(j2.y)*Math.signum(-j2.x*i2.z+j2.z*i2.x));
		diffAngleY=(-diffAngleY)*180.f/3.1415f-angleY;
		while(angleY>180){
			angleY-=360;
		}
		while(angleY<=-180){
			angleY+=360;
		}
		while(diffAngleY>180){
			diffAngleY-=360;
		}
		while(diffAngleY<=-180){
			diffAngleY+=360;
		}
		
		// |i1 × i2| is the sine of the turn, so asin gives 0 to 90 degrees, made negative then
		// signed by dir.x; a dir with x 0 gives 0.
		double rot=Vector3.product(i1,i2,Vector3.tmp).lenght();
		angleDiffRelatif=(float)(-Math.abs(Math.asin(rot))*180/3.1415f);
		

		angleDiffRelatif*=Math.signum(directionRaw.x);
		
		diffY=point2.y-point1.y;
		
		
	}
	

	@Override
	public void createBuffers(){

		if(useVBO()){
			ByteBuffer byteBuf;
			// 5120 bytes hold 128 points at 10 ints each; the plain buffer's 3072 bytes hold 128
			// points at 6.
			byteBuf = ByteBuffer.allocateDirect(5120);
			byteBuf.order(ByteOrder.nativeOrder());
			mVBOVertexTexBuffer = byteBuf.asIntBuffer();
			int []buffers=new int[1];
			GLES11.glGenBuffers(1,buffers, 0);
			vertex_object=buffers[0];
		}else{
			ByteBuffer byteBuf;
			byteBuf = ByteBuffer.allocateDirect(3072);
			byteBuf.order(ByteOrder.nativeOrder());
			mVertexBuffer = byteBuf.asIntBuffer();
		}
	}
	
	
	
	
	private void init() {
		point1=new Point3(0,0,0);
		point2=new Point3(0,0,0);
		
		i1=new Vector3(1,0,0);
		i2=new Vector3(1,0,0);
		j1=new Vector3(0,1,0);
		j2=new Vector3(0,1,0);
		k=new Vector3(0,0,1);
		direction=new Vector3(0,0,1);
		directionRaw=new Vector3(0,0,1);
		trucsDessus=new Vector();
		
		
	}



	/**
	 * create writes into these points without allocating them.
	 */
	static void staticInit(){
		
		for(int i=0;i<MAX_NBPOINTS;i++){
			points1[i]=new Point3(0,0,0);
			points2[i]=new Point3(0,0,0);
		}
	}
	
	
	/**
	 * Each Truc is stamped with this segment before drawing; transparent selects
	 * drawTransparentPart over draw.
	 */
	public void drawTrucs(boolean transparent){
		if(id==-1){
			return;
		}

		
	
		for(int i=0;i<trucsDessus.size();i++){
			Truc g=(Truc)trucsDessus.get(i);
			g.segment=this;
			if(transparent){
				
				g.drawTransparentPart();
			}else
			if(!transparent){

				g.draw();
			}
		}
		
		
	}
	public void activateTrucs(){
		if(id<0){
			return;
		}
		for(int i=0;i<this.trucsDessus.size();i++){

			Truc g=(Truc)this.trucsDessus.get(i);
			g.segment=this;
			g.z=id;
		}
	}
	
	
	
	/**
	 * Linear in pos, not rewrapped, so results can pass ±180.
	 */
	public float getAngleY(float pos){
		return diffAngleY*pos+angleY;
	}
	
	public float getAngle(float pos){
		return diffAngle*pos+angle;
	}
	
	
	public float []getFog(float pos){
		return type.fogColor;
	}
	
	
	/**
	 * pos 0.5 with sizeP1 3 and sizeP2 5 gives 4.
	 */
	public double getSizeP(double pos){
		return sizeP1*(1-pos)+sizeP2*pos;
	}
	public double getSizeN(double pos){
		return sizeN1*(1-pos)+sizeN2*pos;
	}
	
	/**
	 * Gap between matching points of the two edges at offset pos*baseSizeX, in baseSizeZ units; an
	 * unclamped segment at pos 0 gives 172880/122880, about 1.41.
	 */
	public double relativeTailleZ(float pos){
		Point3 pointB=point1.plus(i1,baseSizeX*pos,Point3.tmp2);
		Point3 pointE=point2.plus(i2,baseSizeX*pos,Point3.tmp);

		double dtZ=pointB.distance(pointE);
		return dtZ/baseSizeZ;
	}
	
	@Override
	public void draw(){
		if(id>-1){
			super.draw();
			GLES10.glDisable(GLES10.GL_LIGHTING);
		}
	}
	
	
	/**
	 * Blends start frame (zRelatif 0) and end frame (1); at 0 it is point1 + i1*xSeg*baseSizeX +
	 * j1*z*baseSizeY.
	 */
	public int getXPos(double xSeg,double z,double zRelatif){
		return (int)(point2.x*zRelatif+point1.x*(1-zRelatif)+i1.x*xSeg*baseSizeX*(1-zRelatif)+i2.x*xSeg*baseSizeX*zRelatif+j1.x*z*baseSizeY*(1-zRelatif)+j2.x*z*baseSizeY*zRelatif);
		
	}

	public int getYPos(double xSeg,double z,double zRelatif){
		return (int)(point2.y*zRelatif+point1.y*(1-zRelatif)+i1.y*xSeg*baseSizeX*(1-zRelatif)+i2.y*xSeg*baseSizeX*zRelatif+j1.y*z*baseSizeY*(1-zRelatif)+j2.y*z*baseSizeY*zRelatif);
	}

	public int getZPos(double xSeg,double z,double zRelatif){
		return (int)(point2.z*zRelatif+point1.z*(1-zRelatif)+i1.z*xSeg*baseSizeX*(1-zRelatif)+i2.z*xSeg*baseSizeX*zRelatif+j1.z*z*baseSizeY*(1-zRelatif)+j2.z*z*baseSizeY*zRelatif);
	}

	/**
	 * Both bases return 0 in this class, so this gives 0.
	 */
	public float getYBase(double zRel,double posReal){
		return (float)(getYBase1(zRel)*(1-posReal)+getYBase2(zRel)*posReal);
	}

	public double getYBase1(double pos){
		return 0;
	}

	public double getYBase2(double pos){
		return 0;
	}
	
	/**
	 * A w of 0 makes the light directional. Vertices see the calls in reverse: move to the segment
	 * start, yaw, pitch, then shift 0.8 along z, 52428 in fixed point.
	 */
	public void simpleTranslateToThisSegment(){
		float [] lightPos=new float[]{0,0.6f,1,0};
		GLES10.glLightfv(GLES10.GL_LIGHT0,GLES11.GL_POSITION,lightPos, 0);
		
		 GLES10.glTranslatex(0,0,(int)((0.8-Math.abs(0))*65536));
		 GLES10.glRotatef(this.getAngleY(0), 1, 0, 0);
		 GLES10.glRotatef(this.getAngle(0), 0, 1, 0);
		GLES10.glTranslatex(-this.getXPos(0,0,0),-this.getYPos(0,0,0),-this.getZPos(0,0,0));
	}
	
	public void translateToThisSegment(float posZ,float xSeg,float inclinaison,float rotationPrec,double z,float differentiel){
		float [] lightPos=new float[]{0,0.6f,1,0};
		GLES10.glLightfv(GLES10.GL_LIGHT0,GLES11.GL_POSITION,lightPos, 0);
		
		 // xSeg 2 gives 0.8 - 0.1 = 0.7, or 45875; roll by half rotationPrec, yaw, pitch and the
		 // heading at posZ follow.
		 GLES10.glTranslatex(0,0,(int)((0.8-Math.abs(xSeg*0.05f))*65536));
		 GLES10.glRotatef(-rotationPrec/2.f, 0, 0, 1);
			GLES10.glRotatef(inclinaison, 0, 1, 0);
			GLES10.glRotatef(differentiel, 1, 0, 0);
			
		 GLES10.glRotatef(this.getAngle(posZ), 0, 1, 0);
		GLES10.glTranslatex(-this.getXPos(xSeg,z,posZ),-this.getYPos(xSeg,z,posZ),-this.getZPos(xSeg,z,posZ));
	}

	@Override
	public void finishUp(){
		if(useVBO()){
			mVBOVertexTexBuffer.position(0);
			GLES11.glBindBuffer( GLES11.GL_ARRAY_BUFFER, vertex_object);
			// Two vertices per point, 5 ints each, 4 bytes per int: 20 points upload 800 bytes.
			GLES11.glBufferData( GLES11.GL_ARRAY_BUFFER, nbPoints*2*5*4,mVBOVertexTexBuffer,GLES11.GL_STATIC_DRAW);
			GLES11.glBindBuffer(GLES11.GL_ARRAY_BUFFER, 0);
		}else{
			super.finishUp();
		}
	}
}
