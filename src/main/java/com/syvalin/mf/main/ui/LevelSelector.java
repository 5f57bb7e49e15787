/*
 * Shows a centered panel of level boxes, eight per page in two rows of four, and tracks which page
 * is on view, with pages numbered from 1. The constructor creates the eight LvlBox views once.
 * initButton repositions them and assigns the current page's level ids, so it must be called again
 * after next or prev, which only change curPage and store it in Pref.
 */
package com.syvalin.mf.main.ui;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Array;
import com.syvalin.mf.asset.Assets;
import com.syvalin.mf.lifecycle.MainGame;
import com.syvalin.mf.pref.Pref;
import com.syvalin.mf.ui.SubGroup;
import com.syvalin.mf.ui.View;
import com.syvalin.mf.ui.ViewGroup;

public class LevelSelector extends SubGroup {

    private View bg;
    private Array<LvlBox> lbs;
    public Rectangle bounds;
    private MainGame main;

    private int maxContent;
    private int perPage;
    private int maxPage, curPage;
    float size, fontHeight;
    float xMargin, yMargin;
    float boxesHeight;

    public LevelSelector(float width, float height, ViewGroup viewGroup, MainGame main) {
        super(viewGroup);
        this.main = main;

        Rectangle rect = new Rectangle(0, 0, this.main.size.uiWidth, this.main.size.uiHeight);

        bounds = new Rectangle(0, 0, width, height);
        bounds.x = (rect.width/2) - (bounds.width/2);
        bounds.y = (rect.height/2) - (bounds.height/2);

        maxContent = Pref.MAX_LEVEL;
        perPage = 8;
        maxPage = maxContent/perPage;
        curPage = getLatestAvailablePage();

        bg = new View();
        bg.setImage(Assets.getTextureRegion("white_trans_bg"));
        bg.set(bounds);
        add(bg);

        // Four boxes and five margins fill the width exactly: 4*0.2w + 5*0.04w = w. With a width
        // of 500, boxes start at x 20, 140, 260 and 380.
        size = bounds.width*0.2f;
        fontHeight = size*0.3f;
        xMargin = size*0.2f;
        yMargin = xMargin*2;
        boxesHeight = (yMargin) + size + (yMargin) + size + (yMargin);

        lbs = new Array<LvlBox>();
        for(int i=0;i<perPage;i++) {
            LvlBox b = new LvlBox(size, this.main);
            b.setFontHeight(fontHeight);
            b.init(0, 0, 0);
            lbs.add(b);
            add(b);
            add(b.stars);
        }
    }

    public void initButton() {
        // Ids on page p run from (p-1)*8+1 to p*8; for example, page 2 shows levels 9 to 16.
        int startId = (perPage*curPage) - perPage;
        int id = 1;

        // This is the top row's y. The two rows plus three vertical margins are centered inside
        // bounds, and each later row steps downward by size plus yMargin.
        float startY = (bounds.y + bounds.height -
                        (size+(yMargin)) -
                        ((bounds.height-boxesHeight)*0.5f));

        int lbsCounter = 0;
        for(int i=0;i<2;i++) {
            float x = bounds.x+(xMargin);
            for(int j=0;j<(perPage/2);j++) {
                LvlBox b = lbs.get(lbsCounter);
                b.init(x, startY, startId+id);
                lbsCounter++;
                x+=(size+(xMargin));
                id++;
            }
            startY -= (size+(yMargin));
        }
    }

    public void next() {
        if(hasNext()) {
            curPage += 1;
            Pref.setLevelSelectorPage(curPage);
        }
    }

    public void prev() {
        if(hasPrev()) {
            curPage -= 1;
            Pref.setLevelSelectorPage(curPage);
        }
    }

    public int getLatestAvailablePage() {
        int unlocked = Pref.getLevelProgress();
        // This is the ceiling of progress over perPage, with a minimum of 1: progress 9 gives page
        // 2, 16 gives page 2, and 0 gives page 1.
        int page = unlocked/perPage;
        if(unlocked%perPage > 0) { page+=1; }
        if(page<=0) { page=1; }
        return page;
    }

   public boolean hasNext() {
        // The next page opens only once its first level is available, for example level 9 when on
        // page 1.
        return curPage < maxPage && Pref.isLevelAvailable((curPage*perPage)+1);
   }

   public boolean hasPrev() {
        return curPage > 1;
   }
}
