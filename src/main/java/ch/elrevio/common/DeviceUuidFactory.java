package ch.elrevio.common;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Gives one UUID per installation. It is made on first use and kept in the preferences, so it
 * stays the same across calls and restarts.
 */
public class DeviceUuidFactory 
{
	protected static final String PREFS_FILE = "device_id";
	protected static final String PREFS_DEVICE_ID = "device_id";
	
	protected UUID uuid;
	
	public DeviceUuidFactory(Context context)
	{
		synchronized (DeviceUuidFactory.class)
		{
			SharedPreferences prefs = context.getSharedPreferences(PREFS_FILE, 0);
			String id = prefs.getString(PREFS_DEVICE_ID, null);
			
			if (id != null)
			{
				uuid = UUID.fromString(id);
			}
			else
			{
				uuid = UUID.randomUUID();
				prefs.edit().putString(PREFS_DEVICE_ID, uuid.toString()).commit();
			}
		}
	}
	
	/**
	 * @return UUID The UUID of this installation
	 */
	public UUID getDeviceUuid()
	{
		return uuid;
	}
}
