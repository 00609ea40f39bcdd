/*
 * Draws repeating tiles across the screen with a parallax offset. In each update, a tracked
 * target's size change shifts offsetY by a fraction of the change, and offsetX advances by
 * scrollSpeed. The draw step then has every added ScrollTile repeat its sprite from a start
 * derived from the offset until the visible length is covered. The static horizontal flag is
 * shared by every instance and by ScrollTile's constructor.
 */
package com.dalnera.level;

import android.annotation.SuppressLint;

import java.util.ArrayList;

import org.engine.b.a.b;
import org.engine.opengl.util.c;

@SuppressLint("WrongCall")
public final class ScrollingBackground extends org.engine.c.a_2
{
	protected float offsetX;
	protected float offsetY;
	
	protected float scrollSpeed;
	protected float parallaxFactor = 0.2f;
	private final ArrayList<ScrollTile> tiles = new ArrayList<ScrollTile>();
	
	private float delta;
	
	/**
	 * Static, so constructing with a target sets it for every instance and for tiles built
	 * afterwards, whose tileSize depends on it.
	 */
	private static boolean horizontal = true;
	private float length = 0;
	private boolean tracking = false;
	
	private b target;
	private float lastTargetSize;
	
	private int tileCount;
	
	public ScrollingBackground()
	{
		
	}
	
	public ScrollingBackground(b target, int length)
	{
		this.target = target;
		tracking = true;
		this.length = length;
		horizontal = true;
		lastTargetSize = target.m();
	}
	
	@SuppressLint("WrongCall")
	@Override
	public final void a_(final c gl, final b camera) 
	{
		super.b(gl, camera);
		
		final float ox = offsetX;
		final float oy = offsetY;
		
		final ArrayList<ScrollTile> tiles = this.tiles;
	
		for(int i = 0; i < tileCount; i++)
		{
			if(tiles.get(i).horizontal)
			{
				tiles.get(i).draw(gl, camera, oy, length, horizontal);
			}
			else 
			{
				tiles.get(i).draw(gl, camera, ox, length, horizontal);
			}
		}
	}
	
	@Override
	protected final void a(float pSecondsElapsed) 
	{
		// Without a target (the no-argument constructor) nothing is tracked.
		final float size = (!tracking) ? lastTargetSize : (horizontal) ? target.m() : target.n();
		
		// Example: lastTargetSize 400 and a new size of 450 give delta -50. With parallaxFactor
		// 0.2, offsetY drops by 10.
		if(tracking && lastTargetSize != size)
		{
			delta = lastTargetSize - size;
			lastTargetSize = size;
			
			offsetY += delta * parallaxFactor;
			
			delta = 0;
		}
		
		offsetX += scrollSpeed * pSecondsElapsed;
		
		super.a(pSecondsElapsed);
	}
	
	public final void addTile(final ScrollTile tile)
	{
		tiles.add(tile);
		// tileCount mirrors the list size, and the draw loop runs up to it.
		tileCount++;
	}
	
	public static final class ScrollTile
	{
		final float position;	
		final float tileSize;
		final org.engine.c.d.a_2 sprite;
		final boolean horizontal;
		
		public ScrollTile(final float position, final org.engine.c.d.a_2 sprite)
		{
			this.position = position;
			this.sprite = sprite;
			this.horizontal = true;
			this.tileSize = (ScrollingBackground.horizontal) ? sprite.C() * 1 : sprite.E() * 1;
		}
		
		/**
		 * Draws the ScrollTile 
		 */
		public final void draw(final c gl, final b camera, final float offset, final float length, final boolean horizontal)
		{
			gl.v.b();
			
			final float len = (length == 0) ? 
					(horizontal) ? camera.i() : camera.j() : length;
					
			// Keeps the start in (-tileSize, 0]. With position 0.5, offset 300 and tileSize 256, %
			// gives 150, and the loop turns it into -106. Negative products stay negative under %,
			// so the loop leaves them as they are.
			float nx = (position * offset) % tileSize;
			
			while(nx > 0) nx -= tileSize;
			
			if(horizontal)
			{
				gl.a(nx, 0);
			}
			else
			{
				
				gl.a(0, nx);
			}
			
			
			// The do-while draws at least once. Each step moves by tileSize-1, so neighbouring
			// tiles overlap by one unit, while nx advances by the full tileSize until it reaches
			// len.
			do
			{
				sprite.a(gl, camera);
				
				if(horizontal)
				{
					gl.a(tileSize - 1, 0);
				}
				else
				{
					
					gl.a(0, tileSize - 1);
				}
				
				nx += tileSize;
			} while(nx < len);
			
			gl.v.c();
		}
	}


}
