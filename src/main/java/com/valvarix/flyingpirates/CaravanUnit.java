/*
 * Runs a vehicle rightward across the screen carrying one Cargo for the player's hook, or a cannon
 * cargo that fires shells instead. The constructor picks the sprite and cargo from the current
 * level and round, plus a static counter shared by all units. render moves the unit under a frame
 * delay that all units share, bobs type 3 units up and down, and draws the cargo, shell and tip.
 * It also refreshes the edges that checkForCollision reads. speedUp and moveBackward change motion
 * from outside, and fire starts a shell only when none is already in flight.
 */
package com.valvarix.flyingpirates;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

public class CaravanUnit extends Box implements Shooters {



	Cargo cargo;
	int internalCount = 0;
	boolean shooter = false;
	int type = 0;
	static final int MAXSPEED = 12;
	static final int MINSPEED = 1;
	static final int GRAVITY = 6;
	private int incX = CaravanUnit.MINSPEED;
	/**
	 * Computed once from the starting incX, so it stays 2 no matter how far speedUp later raises
	 * incX.
	 */
	int inc2X = incX * 2;
	int peekx = 0;
	Cannon cannon;
	boolean direction = false;
	int movementCount = 0;
	static Bitmap[] img = new Bitmap[4];
	static Bitmap tips = ImageUtils.load("tip2");
	static Bitmap cannonimg = ImageUtils.loadPermanent("cannon");
	// adjust this to make movement more or less smooth..
	static int movementDelay = 3;
	/**
	 * Shared by every unit and counted up once per constructed unit, so the cannon units come at a
	 * steady interval across the whole caravan.
	 */
	static int cargoTypeCounter = 0;
	int getSpeed() { return incX; }

	void resetSpeed() { incX = CaravanUnit.MINSPEED; }

	static {
		CaravanUnit.img[0] = ImageUtils.loadPermanent("truck");
		CaravanUnit.img[1] = ImageUtils.loadPermanent("truck3");
		CaravanUnit.img[2] = ImageUtils.loadPermanent("truck4");
		CaravanUnit.img[3] = ImageUtils.loadPermanent("boat");
	}





	public CaravanUnit(int ix, int iy, int iz) {
		super(ix, iy, iz, CaravanUnit.img[0].getWidth(),
				CaravanUnit.img[0].getHeight());

		// Random starting phase for the bob timer in render, so type 3 units do not all flip
		// direction on the same frame.
		internalCount = Utils.getRandom(1, 24);
		// Level 3 and above always use sprite 3; lower levels choose any of the four sprites.
		if(GameController.currLevel>=3){
			type = 3;
		}else{
			type = Utils.getRandom(0, 3);
		}
	
		int cargoTypeResetInt = 6;
		switch(GameController.round){
		case 1 : cargoTypeResetInt = 4;
		break;
		case 2 : cargoTypeResetInt = 3;
		break;
		case 3 : cargoTypeResetInt = 2;
		break;
		default : cargoTypeResetInt = 6;
		break;
		}

		// Every N-th unit becomes a shooter, where N comes from the round. In round 2, N is 3: the
		// counter goes 1, 2, 3, so the third unit gets the cannon and the counter returns to 0.
		if (++cargoTypeCounter >= cargoTypeResetInt) {
			cargoTypeCounter = 0;
			// Cargo centres itself on ix + 20 and places its bottom 5 px below iy + 8, so it sits
			// on the vehicle's deck.
			cargo = new Cargo(Cargo.CANNON, ix + 20, iy + 8, iz);

			shooter = true;
		}
		if (!shooter) {
			// the first level picks from the Mayan items
			if (GameController.currLevel == 1)
				cargo = new Cargo(Utils.getRandom(5,7), ix + 20, iy + 8,
						iz);
			else if (GameController.currLevel == 2){
				cargo = new Cargo(Cargo.LOGS, ix + 20, iy + 8,
						iz);
			}	else if (GameController.currLevel == 3){
				cargo = new Cargo(Cargo.CRATES, ix + 20, iy + 8,
						iz);				
			}
			
			else
				cargo = new Cargo(Utils.getRandom(0, 4), ix + 20, iy + 8,
						iz);
		}

	}

	public boolean fire() {

		boolean fired = false;
		// Only one shell at a time: cannon is set back to null when the shell ends or hits, which
		// lets the next fire start another.
		if (shooter && cannon == null) {
			cannon = new Cannon(x + 39, y - 25);

			fired = true;
		}

		return fired;
	}

	static int getWidth() {
		return CaravanUnit.img[0].getWidth();
	}

	public boolean moveForward(int amt) {
		return super.visible;
	}

	public void render(Canvas g, Rect r) {
		if (super.visible) {

			// delay the movement a little bit to make it smoother
			if (movementDelay == 0 || ++movementCount > movementDelay) {
				movementCount = 0;
				// The cargo moves by the same step so it stays on the vehicle. movementDelay is
				// static, so one speedUp call shortens the delay for every unit.
				x += incX;
				if (cargo != null)
					cargo.x += incX;
			}


			if (cargo != null){

				cargo.render(g, r);
			}


			if (type == 3) {
				g.drawBitmap(CaravanUnit.img[type], x - 5, y - 10, Shape.hPaint);


				// internalCount counts down once per frame, and the unit moves one pixel on each
				// multiple of 4. From 24 down to 1 that is six moves, so each leg of the bob spans
				// 6 px before the direction flips.
				if (--internalCount <= 0) {
					// we just toggle back and forth along a path...

					direction = !direction;
					internalCount = 24;
				}
				if (internalCount % 4 == 0) {
					if (direction) {
						y += 1;
						if (cargo != null)
							cargo.y += 1;
					} else {
						y -= 1;
						if (cargo != null)
							cargo.y -= 1;
					}

				}
			} else {
				g.drawBitmap(CaravanUnit.img[type], x, y, Shape.hPaint);
			}
			
			if (cannon != null) {
				// The shell's render returns false once it has left, and dropping the reference
				// frees the slot for fire.
				if (!cannon.render(g))
					cannon = null;
			}

			if (!shooter && GameController.tips){
				g.drawBitmap(tips, rightEdge - 65, y - 110,
						Shape.hPaint);
			}

			// Hidden once its centre passes the clip rect's right side; after that, render skips
			// all movement and drawing.
			if (x + (width / 2) > r.width()) {
				super.visible = false;
			}

			// Edges are updated after this frame's move so that collision checks use the position
			// just drawn.
			super.leftEdge = x;
			super.rightEdge = x + width;
			super.topEdge = y;
			super.bottomEdge = y + height;
		}
	}

	public boolean checkForCollision(BiPlane b) throws CollisionException {
		boolean cargoCollected = false;

		TheHook h = b.getHook();

		// A pickup needs the hook's bottom inside the cargo's vertical span and horizontal overlap
		// with it. Cannon cargo on shooter units can never be taken.
		if (!shooter && cargo != null) {
			if (h.bottomEdge > cargo.y
					&& h.rightEdge > cargo.x
					&& h.bottomEdge < cargo.bottomEdge
					&& h.x < cargo.rightEdge) {

				h.attachCargo(cargo);
				cargo = null;
				cargoCollected = true;

			}

		}

		// The crash test runs after the pickup. If both happen in the same call, the cargo is
		// already attached and nulled but the true result is lost to the exception.
		if (b.contains(x, topEdge) || b.contains(rightEdge, topEdge))
			throw new CollisionException();

		return cargoCollected;

	}

	boolean moveBackward(int amt) {

		boolean valid = true;
		// Returns false once the unit is a full sprite width past the left edge.
		x -= inc2X;

		if (cargo != null) {
			cargo.x -= inc2X;
		}

		if (x < -getWidth())
			valid = false;

		return valid;
	}

	void speedUp() {
		// we want to delay all movement to be smoother
		if (movementDelay > 0) {

			// The first calls only shorten the shared frame delay, from 3 down to 0. Later calls
			// raise incX by one up to MAXSPEED, 12.
			--movementDelay;
		} else if (incX < MAXSPEED)
			incX++;
	}

	@Override
	public boolean checkForBulletHits(BiPlane bp) {
		boolean hit = false;

		// A hit is tested only at the shell's current point, which counts if it lies inside the
		// plane.
		if (cannon != null && bp.contains(cannon.originx, cannon.originy)) {
			cannon = null;
			hit = true;
		}

		return hit;
	}

	class Cannon {

		boolean cvisible = true;
		int icount = 3;
		int length;
		int iY = -10;
		int originx;
		int originy;
		int maxy = 0;

		Cannon(int ix, int iy) {
			originx = ix;
			originy = iy;
			maxy = originy + 10;
		}

		boolean render(Canvas g) {

			if (!cvisible)
				return false;

			// Every third frame the shell steps right by GRAVITY and moves vertically by iY twice.
			// On the first step iY is -10 and then -9, so the shell rises 19 px. iY climbs to 6,
			// bending the path back down, and the shell ends once originy reaches maxy, 10 px
			// below its start, or once originx is no longer positive.
			if (--icount <= 0) {
				icount = 3;
				if (originx > 0)
					originx += GRAVITY;
				else
					cvisible = false;

				if (originy < maxy) {
					originy += iY;
					if (iY < GRAVITY)
						++iY;
				} else
					cvisible = false;

				originy += iY;
			} else
				originx += 2;

			if (cvisible)
				g.drawBitmap(cannonimg, originx, originy, Shape.hPaint);

			return cvisible;

		}

	}

}
