package com.galnobex.soundboard;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;

import java.util.ArrayList;

/**
 * The Game entry point. All state sits in static fields, so the static methods and the button
 * listeners share one copy of it.
 */
public class main extends Game {
	public static Preferences prefs;
	/**
	 * This is the number of sound slots. It sets the size of favarray and the bounds of the slot
	 * loops. Slot index 37 (file number 38) neither plays nor downloads.
	 */
	public static final int buttonmenge = 38;// buttonanzahl
	public static int ausgewaehlt, count, columncount = 0, eventnum, favshowcount = 0, score;
	public static int KoepfeCount = 1, longpresscount;
	public static SpriteBatch batch;
	public static BitmapFont soundfont, downloadedfont, plus1font, pixel10;
	public static GlyphLayout soundlayout, downloadedlayout, plus1layout;
	public static Music music;
	public static DeviceCameraControl deviceCameraControl;
	public static boolean soundState = true, waittimerstart, showbutton;
	public static boolean slide, isplaying, downloaded = false, favside, sounddown;
	public static float w, h, downloadedalpha, alpha;
	public static float waittime;
	public static Stage gtastage, einstellungstage;
	public static ImageButton headButton, downloadButton, favButton, einstellungenbutton,
			togglebutton, anderebutton, bewertenbutton;
	public static TextButton soundButton;
	public static Sprite hintergrundsprite, slidesprite, blacksprite, togglesprite, Favsprite;
	public static String downloadedto, account;
	public static Array<TextButton> soundButtons;
	public static Array<ImageButton> downloadButtons, favButtons, headButtons;
	public static ArrayList<Integer> favarray;
	public static Array<String> eventarray;
	public static Array<Float> countarray, widtharray, heightarray;
	public static TextureRegionDrawable downloadTexRegionDrawable,
			headTexRegionDrawable, favTexRegionDrawable, fav2TexRegionDrawable,
			transparent1TexRegionDrawable, transparent2TexRegionDrawable, transparent3TexRegionDrawable;
	public static Texture hintergrundtexture, slidetexture, blacktexture, FavspriteTexture;
	public static TextButton.TextButtonStyle buttonSelected;
	public static Skin uiSkin, skin2;
	public static TextureAtlas atlas;
	public static int waittimer;
	public static ArrayList<String> stringarray;
	public static boolean FavspriteDraw;
	public static ScrollPane scrollPane;
	public static Table scrollTable, selectionContainer;

	public main(DeviceCameraControl deviceCameraControl) {
		main.deviceCameraControl = deviceCameraControl;
	}


	@Override
	public void create() {
		// The back key is caught from the start. change_favside turns this off again.
		Gdx.input.setCatchBackKey(true);
		gtastage = new Stage();
		einstellungstage = new Stage();
		// Random variablen initialesieren
		w = Gdx.graphics.getWidth();
		h = Gdx.graphics.getHeight();
		countarray = new Array<Float>();
		widtharray = new Array<Float>();
		heightarray = new Array<Float>();
		eventarray = new Array<String>();
		stringarray = new ArrayList<String>();

		// createScrollPane reads stringarray by slot index, so these two calls must run before it.
		Strings_Events events = new Strings_Events();
		events.events();
		events.strings();

		transparent1TexRegionDrawable = new TextureRegionDrawable(new TextureRegion(new Texture("data/transparent1.png")));
		transparent2TexRegionDrawable = new TextureRegionDrawable(new TextureRegion(new Texture("data/transparent2.png")));
		transparent3TexRegionDrawable = new TextureRegionDrawable(new TextureRegion(new Texture("data/transparent3.png")));

		// für Scrollpane
		uiSkin = new Skin(Gdx.files.internal("data/scrollpane/uiskin.json"));
		atlas = new TextureAtlas("data/scrollpane/textures.atlas");
		pixel10 = new BitmapFont(Gdx.files.internal("data/scrollpane/pixel.fnt"), atlas.findRegion("pixel"), false);
		skin2 = new Skin(atlas);
		// The font is registered before load so that ui.json can refer to it as "default-font".
		skin2.add("default-font", pixel10);
		skin2.load(Gdx.files.internal("data/scrollpane//ui.json"));

		// Speichern initialisieren
		prefs = Gdx.app.getPreferences("Sola_Soundboard");
		// The key is combined with account. A missing key reads as 0.
		score = prefs.getInteger("score" + account);

		// Der Sprite Batch manager sollte nun funktionieren
		batch = new SpriteBatch();

		// Hintergrund bild
		hintergrundtexture = new Texture(Gdx.files.internal("data/background.png"));
		hintergrundsprite = new Sprite(hintergrundtexture);
		hintergrundsprite.setSize(w, h);
		// Slide Sprite
		slidetexture = new Texture(Gdx.files.internal("data/slide.png"));
		slidesprite = new Sprite(slidetexture);
		slidesprite.setSize(w, h);
		// Starting at x = w places the slide sprite just past the right edge, off screen.
		slidesprite.setPosition(w, 0);
		// Black Sprite für unten
		blacktexture = new Texture(Gdx.files.internal("data/black.png"));
		blacksprite = new Sprite(blacktexture);
		blacksprite.setSize(w, h);
		blacksprite.setPosition(0, 0);
		// Fav Sprite ohnde Schriftzug
		FavspriteTexture = new Texture(Gdx.files.internal("data/black2.png"));
		Favsprite = new Sprite(FavspriteTexture);
		Favsprite.setSize(w, h/10);
		//Toggle Sprite
		togglesprite = new Sprite(new Texture("data/toggle1.png"));
		togglesprite.setSize(w,h/12.5f);
		togglesprite.setPosition(0,0);
		// Fontsetup
		downloadedfont = new BitmapFont();
		// The scale follows the screen width. For example, w = 1080 gives about 2.38.
		downloadedfont.getData().setScale(w * 0.0022f);
		downloadedlayout = new GlyphLayout(downloadedfont, "");

		soundfont = new BitmapFont();
		soundfont.getData().setScale(w * 0.0022f);
		soundlayout = new GlyphLayout(soundfont, "");

		plus1font = new BitmapFont();
		plus1font.setColor(0.718f, 0.282f, 0.282f, 1.0f);
		// At w = 1080 this scale is 10.8.
		plus1font.getData().setScale(w * 0.01f);
		plus1layout = new GlyphLayout(plus1font, "+1");
		// Die Download textur für ihn download-button
		downloadTexRegionDrawable = new TextureRegionDrawable(new TextureRegion(new Texture("data/download.png")));
		// Die Fav textur für ihn fav-button
		favTexRegionDrawable = new TextureRegionDrawable(new TextureRegion(new Texture("data/fav.png")));
		fav2TexRegionDrawable = new TextureRegionDrawable(new TextureRegion(new Texture("data/fav2.png")));
		// Die ready textur für ihn sound-button
		headTexRegionDrawable = new TextureRegionDrawable(new TextureRegion(new Texture("data/koepfe/sola" + KoepfeCount + ".2.png")));



		// Buttons werden aufgesetzt
		Buttons buttons = new Buttons();
		// This must run before the stage additions below and before createScrollPane, which add
		// anderebutton, bewertenbutton, einstellungenbutton and togglebutton.
		buttons.loadButtons();
		// Buttons werden den stages hinzugefügt
		einstellungstage.addActor(anderebutton);
		einstellungstage.addActor(bewertenbutton);
		gtastage.addActor(einstellungenbutton);
		// ScrollPane setup


		Gdx.input.setInputProcessor(gtastage);

		createScrollPane();

		this.setScreen(new gtascreen(this));
	}

	@Override
	public void render() {
		Gdx.gl.glClearColor(0, 0.5f, 1, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		// Head sizes are adjusted before super.render, so the screen draws the current frame's
		// sizes.
		SoundButton_Animation();
		// music stays null until the first head tap. The empty catch covers the reads before then.
		try {
			// A sound that ends on its own is released here, and the pane is rebuilt to match.
			if (!music.isPlaying() && isplaying) { // wenn musik aus ist

				isplaying = false;
				music.dispose();
				update_scrollpane();
			}
		} catch (Exception e) {
		}
		// Wartezeit zählen, danach zurücksetzen
		if (waittimerstart && waittimer <= 50) {
			waittimer++;
		} else if (waittimer == 51) { // das bild ist fertig und wird resettet
			waittimer = 0;
			waittimerstart = false;
		}
		// versteckte Buttons nach einer Weile wieder ausblenden
		if(showbutton) {
			if (count > 250) {
				showbutton = false;
				update_scrollpane();
				count = 0;
			} else {
				count++;
			}
		}else{
			count = 0;
		}

		super.render();

	}
	/**
	 * The loop condition tests the list size, not a. It appends Fav0, Fav1 and so on until favarray
	 * holds buttonmenge entries. Missing keys read as 0, meaning not a favourite.
	 */
	public static void getfav(){

		for(int a = 0; favarray.size() < buttonmenge; a++){
			favarray.add(prefs.getInteger("Fav"+a));
		}
	}
	/**
	 * favarray must hold at least buttonmenge entries. flush writes the values to storage.
	 */
	public static void savefav(){
		for(int c = 0; c < buttonmenge; c++) {
			prefs.putInteger("Fav" + c, favarray.get(c));
		}
		prefs.flush();
	}
	// hier wird die ScrollPane erstellt

	private static void createScrollPane () {
		soundButtons = new Array<TextButton>();

		downloadButtons = new Array<ImageButton>();
		favButtons = new Array<ImageButton>();
		headButtons = new Array<ImageButton>();
		favarray = new ArrayList<Integer>();
		// favarray is reloaded from prefs on every rebuild. Any change must therefore be saved
		// before the next rebuild, or it is lost.
		getfav();


		buttonSelected = new TextButton.TextButtonStyle();
		// Button textur
		buttonSelected.up = new TextureRegionDrawable(skin2.getRegion("default-round-down"));

		scrollTable = new Table();

		scrollTable.setFillParent(true);

		gtastage.addActor(scrollTable);
		// Toggle für die fav
		gtastage.addActor(togglebutton);


		selectionContainer = new Table();
		for (int a = 0; a < buttonmenge; a++) {
			// Jeder Button und jede gruppe wird einzeln erstellt
			int slot = a;
			Group group = new Group();
			group.setSize(w/4,h/4);
			group.setTransform(false);
			soundlayout = new GlyphLayout(soundfont, stringarray.get(a));
			// soundButton
			soundButton = new TextButton(stringarray.get(a), uiSkin);
			soundButton.getStyle().checked = soundButton.getStyle().down;
			soundButton.getStyle().over = null;
			soundButton.setTouchable(Touchable.enabled);

			soundButtons.add(soundButton);

			soundButton.setPosition(w/7.5f-soundButton.getWidth()/2,h/-1000-soundButton.getHeight()/2);
			soundButton.getLabel().setFontScale(h/850);

			soundButton.addListener(new ClickListener() {

				@Override
				public void clicked(InputEvent event, float x, float y) {
					// Download- und Fav-Button ein-/ausblenden; auf der Fav-Seite nur für Favoriten
					if(favside){ // fav seite
						// On the favourites page, only favourite slots toggle their extra buttons.
						if(favarray.get(slot) == 1) { // es ist ausgewählt
							showbutton ^= true;
							favshowcount = slot;

							update_scrollpane();
						}

					}else{
						showbutton ^= true;
						favshowcount = slot;

						update_scrollpane();
					}

				}
			});
			downloadButton = new ImageButton(downloadTexRegionDrawable);
			downloadButton.getStyle().checked = downloadButton.getStyle().down;
			downloadButton.getStyle().over = null;
			downloadButton.setTouchable(Touchable.enabled);
			downloadButton.setPosition(w/4.3f,h/40);
			downloadButton.setSize(w/11, h/11);

			// This is the 1-based sound file number: slot 0 maps to sound1.mp3.
			int soundnumber = a + 1;
			downloadButton.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					if(soundnumber != buttonmenge) {
						ausgewaehlt = slot;
						// The bundled sound is copied to external storage, named after the slot's
						// label.
						Gdx.files.internal("data/Sounds/sound"+soundnumber+".mp3").copyTo(Gdx.files.external("download/"+stringarray.get(ausgewaehlt)+".mp3"));
						downloaded = true;
						downloadedto = "Heruntergeladen";
						downloadedlayout = new GlyphLayout(downloadedfont, downloadedto);
						showbutton = false;
						update_scrollpane();
						FavspriteDraw = true;
						Favsprite.setPosition(0,0);
						// Zeroing waittime restarts the message at full opacity when one is
						// already showing.
						if (waittime > 0) {
							waittime = 0;
							downloadedalpha = 1;
						}
					}

				}
			});
			downloadButtons.add(downloadButton);
			// Fav button wird gesetzt je nach dem ob es gesetzt ist oder nicht
			if (favarray.get(a) == 0) {
				favButton = new ImageButton(favTexRegionDrawable);

			} else {
				favButton = new ImageButton(fav2TexRegionDrawable);

			}
			favButton.getStyle().checked = favButton.getStyle().down;
			favButton.getStyle().over = null;
			favButton.setTouchable(Touchable.enabled);
			favButton.setPosition(w/4.3f,h/12);
			favButton.setSize(w/11, h/11);

			favButton.addListener(new ClickListener() {

				@Override
				public void clicked(InputEvent event, float x, float y) {
					ausgewaehlt = slot;
					// fav wird in der arraylist umgeschaltet, gespeichert und die scrollpane neu erstellt
					if (favarray.get(ausgewaehlt) == 0) {
						favarray.set(ausgewaehlt,1);

						// hier werden die Meldungen angepasst, die dann oben angezeigt werden
						downloaded = true;
						downloadedto = "Zu den Favoriten hinzugefuegt";
						downloadedlayout = new GlyphLayout(downloadedfont, downloadedto);
					} else {

						favarray.set(ausgewaehlt,0);

						downloaded = true;
						downloadedto = "Aus den Favoriten entfernt";
						downloadedlayout = new GlyphLayout(downloadedfont, downloadedto);
					}
					if (waittime > 0) {
						waittime = 0;
						downloadedalpha = 1;
					}
					showbutton = false;
					// savefav has to run before update_scrollpane, because the rebuild reloads
					// favarray from prefs.
					savefav();

					update_scrollpane();

				}

			});
			favButtons.add(favButton);

			// hier wird er Headbutton erstellt, die Kopf-Texturen 1 bis 4 wechseln sich ab
			if (KoepfeCount != 5) {
				headTexRegionDrawable = new TextureRegionDrawable(new TextureRegion(new Texture("data/koepfe/sola" + KoepfeCount + ".2.png")));
				KoepfeCount++;
			} else {
				KoepfeCount = 1;
				headTexRegionDrawable = new TextureRegionDrawable(new TextureRegion(new Texture("data/koepfe/sola" + KoepfeCount + ".2.png")));
				KoepfeCount++;
			}
			headButton = new ImageButton(headTexRegionDrawable);
			headButton.setTouchable(Touchable.enabled);
			// w/6.3 is the resting size that SoundButton_Animation grows back to.
			headButton.setSize(w/6.3f, h/6.3f);
			// The head is centred on (w/7.7, h/10.4). SoundButton_Animation recentres it on the
			// same point.
			headButton.setPosition(w/7.7f-headButton.getWidth()/2,h/10.4f-headButton.getHeight()/2);

			headButton.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					ausgewaehlt = slot;
					if(soundnumber != buttonmenge) {
						// A tap while any sound plays stops it and starts nothing new.
						if (isplaying) {
							isplaying = false;

							music.dispose();

						} else {

							// ansonsten wird ein musik stream mit dem jeweiligen sound erstellt
							isplaying = true;

							// Only one Music exists at a time. It is disposed when a tap stops it
							// or when render sees it has finished.
							music = Gdx.audio.newMusic(Gdx.files.internal("data/Sounds/sound" + soundnumber + ".mp3"));
							music.play();
							score++;
							deviceCameraControl.eventupdate();
							deviceCameraControl.updatescore();
						}

					}
					showbutton = false;
					update_scrollpane();

				}
			});
			// headButtons arraylist wird an der stelle mit jeweiligem button gefüllt
			headButtons.add(headButton);
			// Auf der Fav-Seite kommen nur Favoriten in die scrollpane.
			if(!favside || favarray.get(slot) == 1) {
			/* Alle Buttons für ein slot in eine Gruppe, damit ich das Größen-verhältniss irgendwie beeinflussen konnte
				 */
				group.addActor(headButton);
				// Der soundbutton wird hinzugefügt
				group.addActor(soundButton);
				// Only the slot stored in favshowcount shows download and fav buttons.
				if(showbutton && favshowcount==slot) {
					group.addActor(downloadButton); // showbutton muss true sein und fav button selber
					group.addActor(favButton);
				}
				// zu jedem Table wird in der Zeile das jeweilige Grup gespawnt
				selectionContainer.add(group).padBottom(4).size(w/3.2f, h/5);
				// nach 3 Buttons in der reihe wird eine neue Zeile begonnen
				if (columncount == 2) {
					columncount = 0;
					selectionContainer.row();
				} else {
					columncount++;
				}

			}
		}
		selectionContainer.pack();

		selectionContainer.setTransform(false);
		selectionContainer.setOrigin(selectionContainer.getWidth(), selectionContainer.getHeight() / 40f);
		// Hier wird die scrollpane erstellt und wird auf dem  Table geaddet
		scrollPane = new ScrollPane(selectionContainer, skin2);
		/*
			Horizontale scroll bewegung wird deaktiviert
			 */
		scrollPane.setScrollingDisabled(true, false);
		scrollPane.layout();
		scrollTable.add(scrollPane).size(w, h / 1.2f).fill();
		scrollTable.setPosition(0, -h / 140f);
	}
	//Button animation

	public void SoundButton_Animation () {
		for(int a = 0; a < headButtons.size;a++) {
			try {
				if (headButtons.get(a).isPressed()) {
					sounddown = true;
					if (headButtons.get(a).getWidth() > w / 6.6f) {
						headButtons.get(a).setWidth(headButtons.get(a).getWidth() - w / 130);
						headButtons.get(a).setHeight(headButtons.get(a).getHeight() - h / 130);
						headButtons.get(a).setPosition(w/7.7f-headButtons.get(a).getWidth()/2,h/10.4f-headButtons.get(a).getHeight()/2);
					}
					// langes Drücken blendet die zusätzlichen Buttons ein
					if(longpresscount < 60){
						longpresscount++;
					}
					else{
						longpresscount = 0;
						showbutton = true;
						// a is usable as the slot index because headButtons holds every slot in
						// order.
						favshowcount = a;
						update_scrollpane();
					}
				} else {
					if (headButtons.get(a).getWidth() < w / 6.3f) {
						headButtons.get(a).setWidth(headButtons.get(a).getWidth() + w / 130);
						headButtons.get(a).setHeight(headButtons.get(a).getHeight() + h / 130);
						headButtons.get(a).setPosition(w/7.7f-headButtons.get(a).getWidth()/2,h/10.4f-headButtons.get(a).getHeight()/2);
						longpresscount = 0;
					}
				}
			}catch(Exception e){

			}
		}
	}

	/**
	 * Tears down and rebuilds the whole pane while keeping the scroll position. The counters must
	 * be reset before createScrollPane, or rows and head images shift.
	 */
	public static void update_scrollpane(){

		gtastage.clear();
		gtastage.addActor(einstellungenbutton);
		columncount = 0;
		KoepfeCount = 1;
		// A tap rebuilds the heads before they can grow back, so the long press restarts here.
		longpresscount = 0;
		// ScrollPane wird weggeschmissen und mit gleicher Scrollposition neu erstellt
		float a = scrollPane.getScrollY();
		scrollPane.clear();
		// The old heads' textures are released; createScrollPane loads new ones.
		for (ImageButton head : headButtons) ((TextureRegionDrawable) head.getStyle().imageUp).getRegion().getTexture().dispose();
		createScrollPane();
		scrollPane.setScrollY(a);
		// This applies the restored position at once instead of scrolling visibly from the top.
		scrollPane.updateVisualScroll();
		// Adding togglebutton again moves it to the top of the stage's draw order.
		gtastage.addActor(togglebutton);
	}
	/**
	 * Clears any pending message and switches between the full list and the favourites page. It
	 * also closes the slide and hands input to gtastage.
	 */
	public static void change_favside(){
		// der favpide button ändert den aktuellen favmodus und ändert die scrollpane entprechend neu
		alpha = 0;
		downloadedalpha = 0;
		downloaded = false;
		waittime = 0;

		favside = !favside;
		gtastage.clear();
		gtastage.addActor(einstellungenbutton);
		slidesprite.setPosition(w, slidesprite.getY());
		slide = false;
		Gdx.input.setCatchBackKey(false);
		Gdx.input.setInputProcessor(gtastage);
		// then update scrollpane

		update_scrollpane();
	}
	@Override
	public void pause() {

		gtastage.clear();
		gtastage.addActor(einstellungenbutton);
		columncount = 0;
		KoepfeCount = 1;
		// ScrollPane wird weggeschmissen und mit gleicher Scrollposition neu erstellt
		float a = scrollPane.getScrollY();
		scrollPane.clear();
		for (ImageButton head : headButtons) ((TextureRegionDrawable) head.getStyle().imageUp).getRegion().getTexture().dispose();
		createScrollPane();
		scrollPane.setScrollY(a);
		scrollPane.updateVisualScroll();
		gtastage.addActor(togglebutton);
	}

	@Override
	public void dispose() {
		gtastage.dispose();
		einstellungstage.dispose();
		downloadTexRegionDrawable.getRegion().getTexture().dispose();
		favTexRegionDrawable.getRegion().getTexture().dispose();
		fav2TexRegionDrawable.getRegion().getTexture().dispose();
		headTexRegionDrawable.getRegion().getTexture().dispose();
		skin2.dispose();
		atlas.dispose();
		pixel10.dispose();
		batch.dispose();
		if (music != null) music.dispose();
		downloadedfont.dispose();
		soundfont.dispose();
		plus1font.dispose();
		hintergrundtexture.dispose();
		slidetexture.dispose();
		blacktexture.dispose();
		FavspriteTexture.dispose();
		transparent1TexRegionDrawable.getRegion().getTexture().dispose();
		transparent2TexRegionDrawable.getRegion().getTexture().dispose();
		transparent3TexRegionDrawable.getRegion().getTexture().dispose();
	}
}
