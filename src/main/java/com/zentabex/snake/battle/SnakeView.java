/*
 * Builds a fixed, untouchable preview of a snake skin from separate images. It uses a tail slot,
 * three body slots that alternate between two body images, and a head above them, all centred on x
 * 30 of a 60-wide group. Image paths come from the skin id, with a few overrides for particular
 * skins.
 */
package com.zentabex.snake.battle;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.zentabex.snake.core.VGame;

public class SnakeView extends Group {
	
	private String body1Path, body2Path, tailPath;

	public SnakeView(VGame game,int id) {
		this.setTouchable(Touchable.disabled);
		this.setWidth(60);
		
		body1Path = "image/skin"+id+"_body1.png";
		
		// Only these skins have a distinct second body image. For every other skin, both
		// alternating slots use body1.
		switch (id) {
		case 7:
		case 9:
		case 13:
		case 14:
		case 15:
		case 18:
			body2Path = "image/skin"+id+"_body2.png";
			break;
		default :
			body2Path = body1Path;
			break;
		}
		
		
		// Skins 6 and 10 have their own tail image. Every other id reuses body1 as the tail.
		switch (id) {
		case 6:
			tailPath = ImagePaths.skin6TailImage;
			break;
		case 10:
			tailPath = ImagePaths.skin10TailImage;
			break;
		default :
			tailPath = body1Path;
			break;
		}
		
		// Slots sit 35 apart. Slot 0 is the tail, i = 1 draws body2 at y 35, i = 2 draws body1 at
		// y 70, and i = 3 draws body2 at y 105.
		for(int i = 0;i<4;i++){
			if(i != 0){
				game.getImage(i%2 == 0 ? body1Path : body2Path).positionWithZ(this.getWidth() / 2, i * 35, 4).addTo(this);
			}else{
				// A separate tail image is placed one slot higher at y 35 by its top, overlapping the
				// first body piece.
				if(!tailPath.equals(body1Path)){
					game.getImage(tailPath).positionWithZ(this.getWidth() / 2, (i+1) * 35, 2).addTo(this);
				}else{
					game.getImage(tailPath).positionWithZ(this.getWidth() / 2,i * 35, 4).addTo(this);
				}
			}
		}
		
		// Head is centred at y 160.
		game.getImage("image/skin"+id+"_head.png").positionWithZ(this.getWidth() / 2, 160, 1).addTo(this);

	}

}
