/*
 * Advances a motorbike one frame per animate call along a track that loops every 4800 units. Each
 * frame, bgx and playerX move by speed/2, and playerY follows three ramps shifted by temp. Leaving
 * a ramp starts a timed hover (isfly) and keeps isfly2 set until the bike falls back to y 205.
 * bikeTipe is a frame index from 0 to 35, stepped by the ramps and by tempState. reset leaves
 * playerY, temp, bestSpeed and speedTime for the caller to set.
 */
import java.util.Random;

public class Bike {

	int bgx;
	int playerX;
	int playerY;
	int mudCount;
	int actCount;
	int playerAct;
	int dustCount;
	int speed;
	int bikeTipe;
	int flyCount;
	int tempState;
	int speedCount;
	int tipeCount;
	int temp;
	int bestSpeed;
	int speedTime;

	boolean isDust;
	boolean isfly2;
	boolean isfly;

	Random r = new Random();

	void reset() {

		isDust = false;
		dustCount = 0;

		playerAct = 0;

		isfly = false;
		isfly2 = false;
		playerX = 0;
		bgx = 0;

		tempState = 0;
		speedCount = 0;
		flyCount = 0;
		bikeTipe = 0;
		speed = 0;

	}

	void animate() {

		
		if (!isfly2 && playerAct == 0) {

			mudCount++;
			if (mudCount == 8)
				mudCount = 0;
		}

		if (isDust) {

			dustCount++;

			if (dustCount == 10) {

				dustCount = 0;
				isDust = false;
			}
		}

		if (playerAct != 0) {

			actCount++;
		}

		// Caps speed at 16, so a step (speed/2) is at most 8 and cannot jump over any of the
		// 10-unit windows below.
		if (speed >= 17)
			speed = 16;

		if (bgx > 475 + temp && bgx <= 485 + temp && !isfly) {

			isfly = true;
			isfly2 = true;
			playerY -= speed / 2;

		} else if (bgx > 485 + temp && bgx <= 495 + temp) {

			// Draws playerAct from 0 to 6 on each frame inside the window, e.g. up to 5 times at
			// step 2; values 1 to 5 also reset bikeTipe to 0.
			playerAct = Math.abs(r.nextInt() % 7);

			if (playerAct > 0 && playerAct <= 5)
				bikeTipe = 0;
		}

		if (bgx > 2265 + temp && bgx <= 2275 + temp && !isfly) {

			isfly = true;
			isfly2 = true;
			playerY -= speed / 2;

		} else if (bgx > 2275 + temp && bgx <= 2285 + temp) {

			playerAct = Math.abs(r.nextInt() % 7);

			if (playerAct > 0 && playerAct <= 5)
				bikeTipe = 0;
		}

		if (bgx > 4140 + temp && bgx <= 4150 + temp && !isfly) {

			isfly = true;
			isfly2 = true;
			playerY -= speed / 2;

		} else if (bgx > 4150 + temp && bgx <= 4160 + temp) {

			playerAct = Math.abs(r.nextInt() % 7);
			if (playerAct > 0 && playerAct <= 5)
				bikeTipe = 0;
		}

		// Up each ramp, successive 10-unit windows step bikeTipe 0→35→34→33→32, and each step
		// happens only from the previous value.
		if ((bgx > 400 + temp && bgx <= 410 + temp && !isfly)
				|| (bgx > 2190 + temp && bgx <= 2200 + temp && !isfly)
				|| (bgx > 4052 + temp && bgx <= 4062 + temp && !isfly)) {

			if (bikeTipe == 0)
				bikeTipe = 35;

		} else if ((bgx > 410 + temp && bgx <= 420 + temp && !isfly)
				|| (bgx > 2200 + temp && bgx <= 2210 + temp && !isfly) || (bgx > 4062 + temp
				&& bgx <= 4072 + temp && !isfly)) {

			if (bikeTipe == 35)
				bikeTipe = 34;

		} else if ((bgx > 420 + temp && bgx <= 430 + temp && !isfly)
				|| (bgx > 2210 + temp && bgx <= 2220 + temp && !isfly)
				|| (bgx > 4072 + temp && bgx <= 4082 + temp && !isfly)) {

			if (bikeTipe == 34)
				bikeTipe = 33;

		} else if (((bgx > 430 + temp && bgx <= 475 + temp && !isfly)
				|| (bgx > 2220 + temp && bgx <= 2265 + temp && !isfly) || (bgx > 4082
				+ temp && bgx <= 4150 + temp && !isfly))) {

			if (bikeTipe == 33)
				bikeTipe = 32;
		}

		if (isfly) {

			flyCount++;

			// The hover lasts 3*speed frames, e.g. 48 frames at speed 16.
			if (flyCount == 6 * speed / 2) {

				isfly = false;
				flyCount = 0;
			}
		}

		if (bgx >= 4800) {

			bgx -= 4800;
		}

		// At speed 0 or 1 the step is 0, so the bike neither moves nor falls.
		if (speed / 2 > 0) {

			if (bgx > 400 + temp && bgx <= 475 + temp && !isfly) {

				playerY -= speed / 2;
			} else if (bgx > 2190 + temp && bgx <= 2265 + temp && !isfly) {

				playerY -= speed / 2;
			} else if (bgx > 2265 + temp && bgx <= 2440 + temp && !isfly) {
				// Past the middle ramp the bike descends only as far as y 60.
				if (playerY <= 60) {

					playerY += speed / 2;
					if (playerY > 60)
						playerY = 60;
				}
			} else if (bgx > 4052 + temp && bgx <= 4150 + temp && !isfly) {

				playerY -= speed / 2;
			} else if (playerY <= 205 && !isfly) {

				playerY += speed / 2;
				if (playerY > 205) {

					playerY = 205;
					if (isfly2)
						tempState = 0;

					if (isfly2) {
						isDust = true;
						// Landing from a jump sets speed to half plus one, e.g. 16 becomes 9, and
						// starts 10 frames of dust.
						speed = speed / 2 + 1;
					}
					isfly2 = false;
					if (!isfly2)
						playerAct = 0;
				}
			}

			playerX += speed / 2;
			bgx += speed / 2;
		}

		// State 0 eases bikeTipe back to 0 on the ground; states 1 and 2 count it down or up while
		// airborne, wrapping between 0 and 35, one step every second frame.
		switch (tempState) {

		case 0:

			if (speed < bestSpeed && !isfly2) {

				speedCount++;
				if (speedCount == speedTime) {

					speed++;
					speedCount = 0;
				}
			}
			if (playerY == 205) {

				// Frames 1 to 11 count down to 0 and frames 25 to 34 count up to 35, which is then
				// folded to 0; frames 12 to 24 are left alone.
				if (bikeTipe > 0 && bikeTipe < 12) {
					tipeCount++;
					if (tipeCount == 2) {

						bikeTipe--;
						tipeCount = 0;
					}
				} else if (bikeTipe < 35 && bikeTipe > 24) {

					tipeCount++;
					if (tipeCount == 2) {

						bikeTipe++;
						tipeCount = 0;
					}
				}

				if (bikeTipe == 35)
					bikeTipe = 0;
			}
			break;

		case 1:
			if (isfly2) {
				if (bikeTipe == 0)
					bikeTipe = 35;

				tipeCount++;
				if (tipeCount == 2) {

					bikeTipe--;
					tipeCount = 0;
				}
			} else {
				if (bikeTipe > 0 && bikeTipe < 12) {

					tipeCount++;
					if (tipeCount == 2) {

						bikeTipe--;
						tipeCount = 0;
					}
				} else if (bikeTipe > 24 && bikeTipe <= 35) {

					tipeCount++;
					if (tipeCount == 2) {

						bikeTipe--;
						tipeCount = 0;
					}
				}
			}
			break;

		case 2:
			if (isfly2) {
				if (bikeTipe == 35)
					bikeTipe = 0;

				tipeCount++;
				if (tipeCount == 2) {

					bikeTipe++;
					tipeCount = 0;
				}
			} else if (bikeTipe == 35) {

				bikeTipe = 0;
			} else if (bikeTipe < 35 && bikeTipe > 24) {

				tipeCount++;
				if (tipeCount == 2) {

					bikeTipe++;
					tipeCount = 0;
				}
			} else if (bikeTipe > 0 && bikeTipe < 12) {

				tipeCount++;
				if (tipeCount == 2) {

					bikeTipe++;
					tipeCount = 0;
				}
			}
			break;
		}
	}
}
