/*
 * Loads a cube from an OBJ asset and checks its triangle count, its shared indices and its scaled
 * vertex and texture buffers.
 */
package com.evlavio.fly.models;

import static org.junit.Assert.*;

import com.evlavio.fly.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Model3DTest {
	@Test
	public void loadsObj() {
		new Host();
		// a cube of six quads; faces 1 and 3 share the pair 1/4
		Model3D m = new Model3D("pickup.obj", 65536, -32768, 131072, 0);
		// Each quad becomes corners 0-1-2 and 0-2-3; 24 corners give 20 vertices because a
		// repeated v/vt pair reuses its index.
		assertEquals(12, m.nbTrianglesToDraw);
		assertEquals(20, m.nbVertices);
		short[] f = new short[18];
		m.mIndexBuffer.get(f);
		assertArrayEquals(new short[] { 0, 1, 2, 0, 2, 3, 4, 5, 6, 4, 6, 7, 8, 9, 10, 8, 10, 3 }, f);
		// pairs 4/1 3/2 2/3: v -1 1 -1, 1 1 -1, 1 -1 -1 and vt 0 0, 1 0, 1 1
		int[] v = new int[9], t = new int[6];
		m.mVertexBuffer.get(v);
		m.mTexBuffer.get(t);
		// Each coordinate is times its constructor argument: y 1 gives -32768; u scales to 65536
		// and v is flipped, so vt 1 0 gives 65536, 65536.
		assertArrayEquals(new int[] { -65536, -32768, -131072, 65536, -32768, -131072, 65536, 32768, -131072 }, v);
		assertArrayEquals(new int[] { 0, 65536, 65536, 65536, 65536, 0 }, t);
	}
}
