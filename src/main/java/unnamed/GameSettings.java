package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * Settings of the game, kept in one record of the record store together with the number of games
 * started in the evaluation version.
 */
public final class GameSettings
{
	/** name of the record store */
	private static final String STORE_NAME = "settings";

	/** search depth: 1 Easy, 2 Medium, 3 Hard, 4 Pro */
	public int level = 2;

	/** true to play against the machine, false for two people */
	public boolean machineOpponent = true;

	/** who starts: 0 Random, 1 Human, 2 Machine */
	public byte starter = 0;

	/** side of the board */
	public byte size = 3;

	/** games started, counted for the evaluation limit */
	public int gamesPlayed;

	/** the record written by save() */
	private byte[] record;

	/** id of the stored record, 0 while none is stored */
	private int recordId;

	/**
	 * Reads the stored settings; the defaults stay when the store is empty.
	 */
	public final void load() throws RecordStoreException, IOException
	{
		RecordStore store = RecordStore.openRecordStore(STORE_NAME, true);
		try
		{
			RecordEnumeration records = store.enumerateRecords(null, null, false);
			if (!records.hasNextElement()) return;

			recordId = records.nextRecordId();
			DataInputStream in = new DataInputStream(
					new ByteArrayInputStream(store.getRecord(recordId)));
			level = in.readInt();
			machineOpponent = in.readBoolean();
			starter = in.readByte();
			size = in.readByte();
			gamesPlayed = in.readInt();
		}
		finally
		{
			store.closeRecordStore();
		}
	}

	/**
	 * Throws when a value is out of its range.
	 */
	public final void validate()
	{
		if (level < 1 || level > 4 || starter < 0 || starter > 2 || size != 3)
		{
			throw new IllegalArgumentException("Invalid settings: " + toString());
		}
	}

	/**
	 * Writes the fields into the record.
	 */
	public final void save() throws IOException
	{
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeInt(level);
		out.writeBoolean(machineOpponent);
		out.writeByte(starter);
		out.writeByte(size);
		out.writeInt(gamesPlayed);
		out.close();
		record = bytes.toByteArray();
	}

	/**
	 * Writes the record made by save() to the record store.
	 */
	public final void persist() throws RecordStoreException
	{
		RecordStore store = RecordStore.openRecordStore(STORE_NAME, true);
		try
		{
			if (recordId == 0)
			{
				recordId = store.addRecord(record, 0, record.length);
			}
			else
			{
				store.setRecord(recordId, record, 0, record.length);
			}
		}
		finally
		{
			store.closeRecordStore();
		}
	}

	public final String toString()
	{
		return "level=" + level + ", machineOpponent=" + machineOpponent + ", starter=" + starter
				+ ", size=" + size + ", gamesPlayed=" + gamesPlayed;
	}
}
