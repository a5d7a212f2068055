/*
 * Keeps sprites in a name-keyed table and reuses one texture per image path, so later create calls
 * for a file already seen build their Sprite from the cached texture handle. Sprites flagged as
 * animated also join a list that animStep walks. Every draw method looks its sprite up by name, so
 * the name must be registered first.
 */
package com.evlavio.fly;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.khronos.opengles.GL10;

public class SpriteManager {
	private GL10 gl;
	private Hashtable sprites;
	private Hashtable textures;
	private Vector animatedSprites;
	
	public SpriteManager() {
		SpriteManager.this.gl = gl;
		sprites=new Hashtable();
		textures=new Hashtable();
		animatedSprites=new Vector();
	}

	public void animStep(float actorFrame)
	{
		// Advances each sprite ever flagged as animated, in the order added, with the same frame
		// value; reusing a name in put does not drop the old sprite from this list.
		for (Enumeration e = animatedSprites.elements(); e.hasMoreElements(); )
		         ((Sprite)e.nextElement()).animStep(actorFrame);
	}
	public Sprite create(String name, String filepath, int width, int height) {
		return create(name, filepath, 0, 0, width, height, false, false);
	}	
	
	public Sprite create(String name, String filepath, int screenX,
			int screenY, int width, int height) {
		return create(name, filepath, screenX, screenY, width, height, false, false);
	}
	
	public Sprite create(String name, String filepath, int screenX,
			int screenY, int width, int height, boolean tile) {
		return create(name, filepath, screenX, screenY, width, height, tile, false);
	}
	
	public Sprite create(String name, String filepath, int screenX,
			int screenY, int width, int height, boolean tile, boolean anim) {
		Sprite sprite;
		// The first request for a path loads the file and records its texture; later requests for
		// that path share it, whatever their size or tile flag.
		if (!textures.containsKey(filepath)) {
			sprite = new Sprite(width, height, filepath, tile);
			textures.put(filepath, sprite.texture);
			
		} else {
			int texture = (Integer) textures.get(filepath);
			sprite = new Sprite(width, height, texture, tile);
		}
		put(name, sprite);
		sprite.setPos(screenX, screenY);
		if(anim)
			handleAnim(sprite);
		return sprite;
	}
	
	public Sprite create(String name, String filepath, int width, int height, 
			boolean tile) {
		return create(name, filepath, 0, 0, width, height, tile, false);
	}
	
	public Sprite create(String name, String filepath, int width, int height, 
			boolean tile, boolean anim) {
		return create(name, filepath, 0, 0, width, height, tile, anim);
	}
	
	public Sprite createET(String name, int texture, int screenX,
			int screenY, int width, int height, boolean tile, boolean anim) {
		Sprite sprite;
		// The given texture handle is used directly and never recorded in the path cache, so it
		// has no effect on later create calls.
		sprite = new Sprite(width, height, texture, tile);
		put(name, sprite);
		sprite.setPos(screenX, screenY);
		if(anim)
			handleAnim(sprite);
		return sprite;
	}
	
	public void draw(String name) {
		// An unknown name gives null from the table, so this call and the other draw methods throw
		// NullPointerException.
		Sprite sprite = (Sprite) sprites.get(name);
		sprite.draw();
	}
	
	public void draw(String name, int screenX, int screenY) {
		Sprite sprite = (Sprite) sprites.get(name);
		sprite.draw(screenX,screenY);
	}
	
	public void drawAgain(String name) {
		Sprite sprite = (Sprite) sprites.get(name);
		sprite.drawAgain();
	}
	
	public void drawSprite(String name) {
		Sprite sprite = (Sprite) sprites.get(name);
		sprite.drawSprite();
	}
	
	public Sprite get(String name) {
		return (Sprite) sprites.get(name);
	}
	
	public void handleAnim(Sprite sprite) {
		animatedSprites.addElement(sprite);
	}
	
	public void put(String name, Sprite sprite) {
		// Hashtable replaces any sprite already under this name and throws NullPointerException
		// for a null name or sprite.
		sprites.put(name, sprite);
	}
}
