package com.evlavio.fly.models;

import android.opengl.GLES10;

import com.evlavio.fly.levels.Tracks;
import com.evlavio.tool.TextureUtil;
import com.evlavio.tool.Vector3;

import java.util.ArrayList;
import java.util.Random;
import java.util.Vector;

/**
 * The circuit. A lap of tailleCircuit segments is planned from the level's sequences and kept in
 * a ring: z and z + tailleCircuit are the same segment. The segments ahead of the player are
 * remade from the one before them, so the next lap goes on from the end of this one.
 */
public class Piste {
	/**
	 * Segments drawn ahead of the player.
	 */
	public static final int nbSegments = 30;
	public static int tailleCircuit = 0;
	public static int level = 1;
	public static boolean hasSkybox = false;
	public static Model3D skybox;
	public static Truc[] boost = new Truc[3];
	public static Truc miss;

	private static Segment[] segments;
	// id -1, laid like the lap's last segment: ships at z -1 run on it to z 0, and missiles and
	// mines wait on it, never drawn
	private static Segment none;
	private static SectionType[] types;
	private static Sequence[] sequenceOf;
	private static Vector3[] dirs;
	private static double[] decYs;
	private static float[] sky;
	// the last z, in this lap's count, whose segment is laid
	private static int built;
	private static int[] skyTextures;
	private static Model3D pad, pickup;

	public static void staticInit() {
		Segment.staticInit();
		skyTextures = new int[] { TextureUtil.loadTexture("sky1.png"), TextureUtil.loadTexture("sky4.png"), TextureUtil.loadTexture("sky5.png") };
		skybox = new Model3D("skybox.obj", 60 * 65536, 60 * 65536, 60 * 65536, skyTextures[0]);
		pad = new Model3D("pad.obj", Segment.baseSizeX, Segment.baseSizeY, Segment.realSizeZ / 4, TextureUtil.loadTexture("pad.png"));
		pickup = new Model3D("pickup.obj", 32768, 32768, 32768, TextureUtil.loadTexture("pickup.png"));
	}

	/**
	 * Plans and lays circuit circuitId, the same on every call, and puts the pads and the weapon
	 * pick-up on it.
	 */
	public static void init(int circuitId) {
		Random r = new Random(circuitId);
		level = circuitId % 5 + 1;
		Tracks.loadSequences(level);
		hasSkybox = level == 1 || level >= 4;
		skybox.setTexture(skyTextures[Math.max(level - 3, 0)]);
		tailleCircuit = 140 + r.nextInt(60);
		types = new SectionType[tailleCircuit];
		sequenceOf = new Sequence[tailleCircuit];
		dirs = new Vector3[tailleCircuit];
		decYs = new double[tailleCircuit];

		Sequence s = Sequence.sequences[0];
		for (int z = 0; z < tailleCircuit;) {
			ArrayList<SectionType> run = new ArrayList<SectionType>();
			int repeat = s.minRepeat + r.nextInt(s.maxRepeat - s.minRepeat + 1);
			for (int k = 0; k < s.debutRepeat; k++) run.add(s.types[k]);
			for (int n = 0; n < repeat; n++) {
				for (int k = s.debutRepeat; k < s.finRepeat; k++) run.add(s.types[k]);
			}
			for (int k = s.finRepeat; k < s.size; k++) run.add(s.types[k]);
			// The start is straight and flat. A run turns one way, and a slope tilts its first
			// segment and levels its last one.
			boolean start = z < 24;
			double turn = start || r.nextInt(3) == 0 ? 0 : (r.nextBoolean() ? 1 : -1) * (0.01 + 0.03 * r.nextDouble());
			double slope = start || r.nextInt(3) > 0 ? 0 : (r.nextBoolean() ? 0.12 : -0.12);
			for (int k = 0; k < run.size() && z < tailleCircuit; k++, z++) {
				types[z] = run.get(k);
				sequenceOf[z] = s;
				dirs[z] = new Vector3(turn, k == 0 ? slope : (k == run.size() - 1 ? -slope : 0), 1);
				decYs[z] = k == 0 && !start && r.nextInt(6) == 0 ? 1 + r.nextInt(5) : 0;
			}
			s = (Sequence) s.compatiblesSuites.get(r.nextInt(s.compatiblesSuites.size()));
		}
		sky = types[0].fogColor;

		segments = new Segment[tailleCircuit];
		none = new Segment();
		for (int z = 0; z < tailleCircuit; z++) {
			segments[z] = new Segment();
			lay(z);
		}
		built = tailleCircuit - 1;

		for (int i = 0; i < boost.length; i++) {
			boost[i] = put(pad, 1, 0.5f, (i + 1) * tailleCircuit / 4 + r.nextInt(8), r.nextInt(3) - 1, -0.05);
		}
		miss = put(pickup, 0.5f, 0.5f, tailleCircuit / 3 + r.nextInt(10), 0, -0.5);
	}

	private static Truc put(Model3D model, float sizeX, float sizeZ, int z, double x, double y) {
		Truc truc = new Truc();
		truc.model3d = model;
		truc.sizeX = sizeX;
		truc.sizeZ = sizeZ;
		truc.isStatic = true;
		truc.majRelXYZ(x * 1.5, y, 0.5);
		truc.setZ(z);
		return truc;
	}

	// lays segment z from the one before it, keeping what stands on it
	private static void lay(int z) {
		int i = z % tailleCircuit;
		for (Segment segment : i == tailleCircuit - 1 ? new Segment[] { getSegments(z), none } : new Segment[] { getSegments(z) }) {
			Vector on = new Vector(segment.trucsDessus);
			Sequence s = sequenceOf[i];
			segment.create(types[i], z == 0 ? null : getSegments(z - 1), dirs[i], decYs[i], segment == none ? -1 : i, 0, 0, 0, 0, 0, 0, s.minY * Segment.baseSizeY, s.maxY * Segment.baseSizeY, s);
			segment.trucsDessus.addAll(on);
		}
	}

	/** Below the line, z is the end of the lap before: z + tailleCircuit. */
	public static Segment getSegments(int z) {
		return z == -1 ? none : segments[Math.floorMod(z, tailleCircuit)];
	}

	/**
	 * The player has reached segment z: the nbSegments ahead of it are laid, across the line
	 * too.
	 */
	public static void playerIsThereNow(int z) {
		// a new lap: what was laid past the line counts from the line again
		if (built - tailleCircuit >= z) built -= tailleCircuit;
		for (; built < z + nbSegments; built++) lay(built + 1);
	}

	public static void clearColor() {
		GLES10.glClearColor(sky[0], sky[1], sky[2], 1);
	}
}
