/*
 * Holds Live2D character models keyed by string id and drives the CharactersView that renders
 * them. The constructor starts the Live2D runtime and sets its platform manager. addModel preloads
 * and registers a model and sets a reload flag; the next update call acts on that flag by loading
 * every model with the GL handle, and also times the frame to derive the FPS value. Lifecycle,
 * surface and view-matrix calls go to the view, so createView must run first.
 */
package com.lanvavel.moonlight.live2d;

import android.app.Activity;

import androidx.core.util.Pair;

import com.google.gson.internal.LinkedHashTreeMap;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;

import jp.live2d.Live2D;
import jp.live2d.framework.L2DViewMatrix;
import jp.live2d.framework.Live2DFramework;
import jp.live2d.util.UtSystem;

public class CharactersManager
{
	/**
	 * Keeps insertion order; add, remove, contains, getModels and the reload loop lock on this
	 * instance while using it.
	 */
	private Map<String, CharacterModel> models;
	private CharactersView view;
	private boolean reloadFlg;
	private long lastUpdate;
	private int modelCount = -1;

	public CharactersManager()
	{
		Live2D.init();

		Live2DFramework.setPlatformManager(new PlatformManager());

		models = new LinkedHashTreeMap<>();

		lastUpdate = UtSystem.getUserTimeMSec();
	}


	public void releaseModel()
	{
		for (String key : models.keySet())
		{
			CharacterModel m = models.get(key);
			m.release();
		}
		models.clear();
	}

	public void update(GL10 gl)
	{
		view.update();

		if (reloadFlg)
		{
			// Cleared before loading, so a reload requested while the models load is picked up on
			// the next frame.
			reloadFlg = false;

			synchronized (this)
			{
				Collection<CharacterModel> values = models.values();
				for (CharacterModel model : values)
				{
					model.load(gl);
				}

			}
		}

		long span = UtSystem.getUserTimeMSec() - lastUpdate;

		// A zero span would divide by zero below; 16 ms is used instead, giving 62 FPS.
		if (span == 0)
			span = 16L;

		lastUpdate = UtSystem.getUserTimeMSec();

		// Integer division of the elapsed milliseconds, e.g. a 20 ms frame gives 1000 / 20 = 50.
		lastFPS = (int) (1000 / span);
	}

	int lastFPS = 0;

	public CharacterModel getModel(String id)
	{
		return models.get(id);
	}

	public Collection<CharacterModel> getModels()
	{
		synchronized (this)
		{
			// A copy, so callers can iterate after the lock is released.
			return new ArrayList<>(models.values());
		}
	}

	public int getModelNum()
	{
		return models.size();
	}

	public void addModel(String path)
	{
		// A String, so that the loading overload is picked; the model is registered under its path
		addModel(path, path);
	}

	@SafeVarargs
	public final CharacterModel addModel(String path, String motionDir, Pair<String, Float>... initParams)
	{
		CharacterModel model = new CharacterModel();

		try
		{
			HashMap<String, Float> initParamsHash = null;
			// Called with no pairs, initParams is an empty array rather than null, so an empty map
			// is passed.
			if (initParams != null) {
				initParamsHash = new HashMap<>();
				for (Pair<String, Float> p : initParams) {
					initParamsHash.put(p.first, p.second);
				}
			}
			model.preload(path, motionDir, initParamsHash);

		}
		catch (Exception e)
		{
			// Any preload failure yields null, and the model is not registered.
			return null;
		}

		// The model is registered under its motion directory
		addModel(motionDir, model);

		return model;
	}

	public void addModel(String id, CharacterModel model)
	{
		synchronized (this)
		{
			models.put(id, model);
		}
		// The next update then calls load with the GL handle on every model, this one included.
		reload();
	}

	public boolean contains(String id)
	{
		synchronized (this)
		{
			return models.containsKey(id);
		}
	}

	public void removeModel(String id)
	{
		synchronized (this)
		{
			models.remove(id);
		}
	}

	public CharactersView createView(Activity context)
	{
		view = new CharactersView(context);
		view.setLive2DManager(this);

		return view;
	}

	public void reload()
	{
		reloadFlg = true;
	}

	public void onResume()
	{
		view.onResume();
	}

	public void onPause()
	{
		view.onPause();
	}

	public void onSurfaceChanged(GL10 gl, int width, int height)
	{
		view.setupView(width, height);
	}

	public void setAccel(float x, float y, float z)
	{
		for (CharacterModel model : models.values())
		{
			model.setAccel(x, y, z);
		}
	}

	public void setDrag(float x, float y)
	{
		for (CharacterModel model : models.values())
		{
			model.setDrag(x, y);
		}
	}

	public int getFps()
	{
		return lastFPS;
	}

	public boolean tapEvent(float x, float y)
	{
		return true;
	}

	public void shakeEvent()
	{
	}

	public void flickEvent(float x, float y)
	{
	}

	public void minScaleEvent()
	{
	}

	public void maxScaleEvent()
	{
	}

	public L2DViewMatrix getViewMatrix()
	{
		return view.getViewMatrix();
	}
}
