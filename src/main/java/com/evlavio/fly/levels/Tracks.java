package com.evlavio.fly.levels;

import com.evlavio.fly.models.SectionType;
import com.evlavio.fly.models.SectionTypesBuilder;
import com.evlavio.fly.models.Sequence;

/**
 * The tracks of the free race and the levels of the career, with the player's choice and progress,
 * and the section sequences that Piste chains into the circuit of each level.
 */
public class Tracks {

	// 0 career, 1 free race
	public static int mode = 0;
	public static int currentLvl = 0, currentTrack = 0, currentMode = 0, currentBaseship = 0;
	public static double currentLvlSpeed = 1;
	public static int nbUnlocked = 1, nbShipUnlocked = 1, nbTrackUnlocked = 1;

	/**
	 * trackEnv is the circuit id that Piste.init takes; circuit c lies on level c % 5 + 1.
	 */
	public static final int nbTracks = 6;
	public static final String[] trackNames = { "Sunset Coast", "Block Hopper", "Night Tunnels", "Ice Canyon", "Dune Road", "Cliff Bay" };
	public static final String[] trackTexture = { "track1.png", "track2.png", "track3.png", "track4.png", "track5.png", "track6.png" };
	public static final int[] trackEnv = { 0, 1, 2, 3, 4, 5 };

	/**
	 * lvlType: 0 race, 1 pursuit, 2 endless. lvlScore: the place to reach or better in a race, the
	 * score to pass in endless; pursuit is won 30 segments ahead, which the level screen shows as
	 * 300.
	 */
	public static final int nbLvls = 10;
	public static final int[] lvlType = { 0, 2, 1, 0, 2, 0, 1, 0, 2, 0 };
	public static final int[] lvlTrack = { 0, 0, 1, 1, 2, 2, 3, 4, 4, 5 };
	public static final int[] lvlBaseship = { 0, 0, 1, 1, 2, 2, 3, 3, 4, 4 };
	public static final double[] lvlSpeed = { 0.85, 0.9, 0.9, 0.95, 1, 1, 1.02, 1.05, 1.05, 1.1 };
	public static final int[] lvlScore = { 3, 300, 30, 3, 1500, 2, 30, 2, 3000, 1 };

	private static Sequence seq(int minRepeat, int maxRepeat, int debutRepeat, int finRepeat, SectionType... types) {
		Sequence s = new Sequence(types.length, types[0], minRepeat, maxRepeat);
		s.types = types;
		s.debutRepeat = debutRepeat;
		s.finRepeat = finRepeat;
		return s;
	}

	/**
	 * Builds the section types of a level (1 to 5) into Sequence.sequences, textured with the
	 * level's circuit texture. The first sequence, a plain straight piece, opens the circuit and
	 * may follow and be followed by every other; the others may also follow each other in turn.
	 */
	public static void loadSequences(int level) {
		Sequence[] s;
		if (level == 1) {
			Level1.init();
			s = new Sequence[] { seq(6, 14, 0, 1, Level1.l1piste1), seq(1, 3, 0, 3, Level1.l1piste1A, Level1.l1piste1A2, Level1.l1piste1A3),
					seq(3, 8, 1, 2, Level1.l1piste2M, Level1.l1piste2, Level1.l1piste2M),
					seq(4, 10, 1, 3, Level1.l1tunnelDebut, Level1.l1tunnelMiddle1, Level1.l1tunnelMiddle2) };
		} else if (level == 2) {
			// Digits are pits, one column each; at most seven a section, since a segment holds 128
			// points.
			LevelJumpyBall.init();
			int t = SectionTypesBuilder.textures[1];
			s = new Sequence[] { seq(6, 14, 0, 1, LevelJumpyBall.getType("        ", t)),
					seq(1, 4, 0, 3, LevelJumpyBall.getType("   2    ", t), LevelJumpyBall.getType("        ", t), LevelJumpyBall.getType(" 3    3 ", t)),
					seq(2, 5, 0, 2, LevelJumpyBall.getType("22    22", t), LevelJumpyBall.getType("        ", t)),
					seq(1, 3, 0, 3, LevelJumpyBall.getType("4      4", t), LevelJumpyBall.getType("54    45", t), LevelJumpyBall.getType("        ", t)) };
		} else if (level == 3) {
			Level3.init();
			Level4.init(3);
			s = new Sequence[] { seq(6, 14, 0, 1, Level3.l3piste1), seq(1, 3, 0, 1, Level3.l3piste1A), seq(3, 8, 1, 2, Level3.l3piste2O, Level3.l3piste2, Level3.l3piste2O),
					seq(4, 10, 1, 3, Level4.tunnelDebut, Level4.tunnelMiddle2, Level4.tunnelMiddle2B) };
		} else if (level == 4) {
			Level4.init(4);
			s = new Sequence[] { seq(4, 10, 1, 3, Level4.piste1Face, Level4.piste1, Level4.piste1B), seq(3, 8, 1, 3, Level4.piste2Face, Level4.piste2, Level4.piste2B),
					seq(3, 8, 1, 3, Level4.piste3Face, Level4.piste3, Level4.piste3B), seq(2, 5, 0, 2, Level4.piste3Vide, Level4.piste3BVide),
					seq(3, 8, 1, 3, Level4.piste4Face, Level4.piste4, Level4.piste4B), seq(4, 10, 1, 3, Level4.tunnelDebut, Level4.tunnelMiddle, Level4.tunnelMiddleB) };
		} else {
			Level5.init();
			s = new Sequence[] { seq(6, 14, 0, 1, Level5.l5piste1), seq(1, 3, 0, 2, Level5.l5piste1A, Level5.l5piste1A2), seq(3, 8, 1, 2, Level5.l5piste2M, Level5.l5piste2, Level5.l5piste2M),
					seq(4, 10, 1, 3, Level5.l5tunnelDebut, Level5.l5tunnelMiddle1, Level5.l5tunnelMiddle2), seq(4, 10, 1, 2, Level5.l5piste3Debut, Level5.l5piste3),
					seq(4, 10, 1, 2, Level5.l5piste4Debut, Level5.l5piste4) };
		}
		for (int i = 0; i < s.length; i++) {
			s[i].setTexture(SectionTypesBuilder.textures[level - 1]);
			if (i > 0) {
				s[0].compatiblesSuites.add(s[i]);
				s[i].compatiblesSuites.add(s[0]);
				s[i].compatiblesSuites.add(s[i % (s.length - 1) + 1]);
			}
		}
		Sequence.sequences = s;
	}
}
