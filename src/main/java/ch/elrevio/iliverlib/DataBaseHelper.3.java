package ch.elrevio.iliverlib;

import android.app.ProgressDialog;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The static arrays are shared by every instance and must be filled before the search table is
 * populated. Only diseaseTransplantation is checked for null.
 */
public class DataBaseHelper extends SQLiteOpenHelper {

	public static DiseaseRec diseaseTransplantation;
	public static ComplicationRec[] diseaseCompTransplantation0;
	public static ComplicationRec[] diseaseCompTransplantation1;
	public static ComplicationRec[] diseaseCompTransplantation2;
	public static ComplicationRec[] diseaseCompTransplantation3;
	public static ComplicationRec[] diseaseCompTransplantation4;
	public static ComplicationRec[] diseaseCompTransplantation5;
	public static ComplicationRec[] diseaseCompTransplantation6;
	public static ComplicationRec[] diseaseCompTransplantation7;
	public static ComplicationRec[] diseaseCompTransplantation8;

	public static DrugRec[] diseaseDrugsTransplantation;

    private SQLiteDatabase currentDatabase;

	private final Integer VERSION_NEW = 1;

	/**
	 * Writes every transplantation text into the search table. Any exception ends the run where it
	 * occurs, and rows already written stay.
	 */
	private void populateFTS3SearchTransplantation(ProgressDialog dialog, Integer displayVersionLevel)
	{
		String parentDiseaseID;
		String parentDiseaseTitle;
		String itemID;
		String itemPosition;
		String itemName;
		String sectionNbr;
		String complDescription;
		String drugNotes;
		int i;

		try
		{
			if (diseaseTransplantation != null)
			{
				itemPosition = "1";
				itemID = "1000";

				parentDiseaseID = "1000";
				parentDiseaseTitle = ApplConstants.Disease_Transplantation_Name;

				// Section numbers are not consecutive: 0-4, then 21-26, 31-32, 41-43, 51-53. Each
				// text is one row keyed by its number, so reusing a number files two texts under
				// the same section.
				sectionNbr = Integer.toString(0);
				itemName = diseaseTransplantation.definitionText;

				// itemID and parentDiseaseID are both 1000 here. The loops below pass 1000 third
				// and the item's own id fifth.
				InsertUpdateFTS3Record(dialog, VERSION_NEW, itemID, itemPosition, parentDiseaseID, sectionNbr, parentDiseaseTitle, itemName);

				sectionNbr = Integer.toString(1);
				itemName = diseaseTransplantation.historyText;

				InsertUpdateFTS3Record(dialog, VERSION_NEW, itemID, itemPosition, parentDiseaseID, sectionNbr, parentDiseaseTitle, itemName);

				sectionNbr = Integer.toString(2);
				itemName = diseaseTransplantation.indicationsText;

				InsertUpdateFTS3Record(dialog, VERSION_NEW, itemID, itemPosition, parentDiseaseID, sectionNbr, parentDiseaseTitle, itemName);

				sectionNbr = Integer.toString(3);
				itemName = diseaseTransplantation.contraindicText;

				InsertUpdateFTS3Record(dialog, VERSION_NEW, itemID, itemPosition, parentDiseaseID, sectionNbr, parentDiseaseTitle, itemName);

				sectionNbr = Integer.toString(4);
				itemName = diseaseTransplantation.teamText;

				InsertUpdateFTS3Record(dialog, VERSION_NEW, itemID, itemPosition, parentDiseaseID, sectionNbr, parentDiseaseTitle, itemName);

				sectionNbr = Integer.toString(21);
				itemName = diseaseTransplantation.obligatoryConsText;

				InsertUpdateFTS3Record(dialog, VERSION_NEW, itemID, itemPosition, parentDiseaseID, sectionNbr, parentDiseaseTitle, itemName);

				sectionNbr = Integer.toString(22);
				itemName = diseaseTransplantation.generalHealthAssessmentText;

				InsertUpdateFTS3Record(dialog, VERSION_NEW, itemID, itemPosition, parentDiseaseID, sectionNbr, parentDiseaseTitle, itemName);

				sectionNbr = Integer.toString(23);
				itemName = diseaseTransplantation.radiologicalEvaluationText;

				InsertUpdateFTS3Record(dialog, VERSION_NEW, itemID, itemPosition, parentDiseaseID, sectionNbr, parentDiseaseTitle, itemName);

				sectionNbr = Integer.toString(24);
				itemName = diseaseTransplantation.laboratoryStudiesText;

				InsertUpdateFTS3Record(dialog, VERSION_NEW, itemID, itemPosition, parentDiseaseID, sectionNbr, parentDiseaseTitle, itemName);

				sectionNbr = Integer.toString(25);
				itemName = diseaseTransplantation.optionalSceeningText;

				InsertUpdateFTS3Record(dialog, VERSION_NEW, itemID, itemPosition, parentDiseaseID, sectionNbr, parentDiseaseTitle, itemName);

				sectionNbr = Integer.toString(26);
				itemName = diseaseTransplantation.vaccinationText;

				InsertUpdateFTS3Record(dialog, VERSION_NEW, itemID, itemPosition, parentDiseaseID, sectionNbr, parentDiseaseTitle, itemName);

				sectionNbr = Integer.toString(31);
				itemName = diseaseTransplantation.donorSelectionText;

				InsertUpdateFTS3Record(dialog, VERSION_NEW, itemID, itemPosition, parentDiseaseID, sectionNbr, parentDiseaseTitle, itemName);

				sectionNbr = Integer.toString(32);
				itemName = diseaseTransplantation.organAllocationText;

				InsertUpdateFTS3Record(dialog, VERSION_NEW, itemID, itemPosition, parentDiseaseID, sectionNbr, parentDiseaseTitle, itemName);

				sectionNbr = Integer.toString(41);
				itemName = diseaseTransplantation.donorOperationText;

				InsertUpdateFTS3Record(dialog, VERSION_NEW, itemID, itemPosition, parentDiseaseID, sectionNbr, parentDiseaseTitle, itemName);

				sectionNbr = Integer.toString(42);
				itemName = diseaseTransplantation.organPreservationText;

				InsertUpdateFTS3Record(dialog, VERSION_NEW, itemID, itemPosition, parentDiseaseID, sectionNbr, parentDiseaseTitle, itemName);

				sectionNbr = Integer.toString(43);
				itemName = diseaseTransplantation.recipientSurgeryText;

				InsertUpdateFTS3Record(dialog, VERSION_NEW, itemID, itemPosition, parentDiseaseID, sectionNbr, parentDiseaseTitle, itemName);

				sectionNbr = Integer.toString(51);
				itemName = diseaseTransplantation.immediatePostoperativeMGMTText;

				InsertUpdateFTS3Record(dialog, VERSION_NEW, itemID, itemPosition, parentDiseaseID, sectionNbr, parentDiseaseTitle, itemName);

				sectionNbr = Integer.toString(52);
				itemName = diseaseTransplantation.nutritionalMGMTText;

				InsertUpdateFTS3Record(dialog, VERSION_NEW, itemID, itemPosition, parentDiseaseID, sectionNbr, parentDiseaseTitle, itemName);

				sectionNbr = Integer.toString(53);
				itemName = diseaseTransplantation.followUpText;

				InsertUpdateFTS3Record(dialog, VERSION_NEW, itemID, itemPosition, parentDiseaseID, sectionNbr, parentDiseaseTitle, itemName);
				
				// Section 6: Complications
				itemPosition = "6";
				// Complication array k is written under section 61 + k, for example
				// diseaseCompTransplantation3 under 64. The title is the complication name and the
				// text is its description.
				sectionNbr = Integer.toString(61);
				
				// An empty array writes no rows. A null array throws and stops all later sections,
				// including the medications.
				for (i=0; i<diseaseCompTransplantation0.length; i++) {
					itemID = Integer.toString(diseaseCompTransplantation0[i].idComplication);
					itemName = diseaseCompTransplantation0[i].name;
					complDescription = diseaseCompTransplantation0[i].complicationText;

					InsertUpdateFTS3Record(dialog, VERSION_NEW, "1000", itemPosition, itemID, sectionNbr, itemName, complDescription);
				}
				
				sectionNbr = Integer.toString(62);
				for (i=0; i<diseaseCompTransplantation1.length; i++) {
					itemID = Integer.toString(diseaseCompTransplantation1[i].idComplication);
					itemName = diseaseCompTransplantation1[i].name;
					complDescription = diseaseCompTransplantation1[i].complicationText;

					InsertUpdateFTS3Record(dialog, VERSION_NEW, "1000", itemPosition, itemID, sectionNbr, itemName, complDescription);
				}

				sectionNbr = Integer.toString(63);
				for (i=0; i<diseaseCompTransplantation2.length; i++) {
					itemID = Integer.toString(diseaseCompTransplantation2[i].idComplication);
					itemName = diseaseCompTransplantation2[i].name;
					complDescription = diseaseCompTransplantation2[i].complicationText;

					InsertUpdateFTS3Record(dialog, VERSION_NEW, "1000", itemPosition, itemID, sectionNbr, itemName, complDescription);
				}

				sectionNbr = Integer.toString(64);
				for (i=0; i<diseaseCompTransplantation3.length; i++) {
					itemID = Integer.toString(diseaseCompTransplantation3[i].idComplication);
					itemName = diseaseCompTransplantation3[i].name;
					complDescription = diseaseCompTransplantation3[i].complicationText;

					InsertUpdateFTS3Record(dialog, VERSION_NEW, "1000", itemPosition, itemID, sectionNbr, itemName, complDescription);
				}

				sectionNbr = Integer.toString(65);
				for (i=0; i<diseaseCompTransplantation4.length; i++) {
					itemID = Integer.toString(diseaseCompTransplantation4[i].idComplication);
					itemName = diseaseCompTransplantation4[i].name;
					complDescription = diseaseCompTransplantation4[i].complicationText;

					InsertUpdateFTS3Record(dialog, VERSION_NEW, "1000", itemPosition, itemID, sectionNbr, itemName, complDescription);
				}

				sectionNbr = Integer.toString(66);
				for (i=0; i<diseaseCompTransplantation5.length; i++) {
					itemID = Integer.toString(diseaseCompTransplantation5[i].idComplication);
					itemName = diseaseCompTransplantation5[i].name;
					complDescription = diseaseCompTransplantation5[i].complicationText;

					InsertUpdateFTS3Record(dialog, VERSION_NEW, "1000", itemPosition, itemID, sectionNbr, itemName, complDescription);
				}

				sectionNbr = Integer.toString(67);
				for (i=0; i<diseaseCompTransplantation6.length; i++) {
					itemID = Integer.toString(diseaseCompTransplantation6[i].idComplication);
					itemName = diseaseCompTransplantation6[i].name;
					complDescription = diseaseCompTransplantation6[i].complicationText;

					InsertUpdateFTS3Record(dialog, VERSION_NEW, "1000", itemPosition, itemID, sectionNbr, itemName, complDescription);
				}

				sectionNbr = Integer.toString(68);
				for (i=0; i<diseaseCompTransplantation7.length; i++) {
					itemID = Integer.toString(diseaseCompTransplantation7[i].idComplication);
					itemName = diseaseCompTransplantation7[i].name;
					complDescription = diseaseCompTransplantation7[i].complicationText;

					InsertUpdateFTS3Record(dialog, VERSION_NEW, "1000", itemPosition, itemID, sectionNbr, itemName, complDescription);
				}

				sectionNbr = Integer.toString(69);
				for (i=0; i<diseaseCompTransplantation8.length; i++) {
					itemID = Integer.toString(diseaseCompTransplantation8[i].idComplication);
					itemName = diseaseCompTransplantation8[i].name;
					complDescription = diseaseCompTransplantation8[i].complicationText;

					InsertUpdateFTS3Record(dialog, VERSION_NEW, "1000", itemPosition, itemID, sectionNbr, itemName, complDescription);
				}

				//Medications
				itemPosition = "3";
				sectionNbr = Integer.toString(10);
				
				for (i=0; i<diseaseDrugsTransplantation.length; i++) {
					itemID = Integer.toString(diseaseDrugsTransplantation[i].idDrugApproved);
					itemName = diseaseDrugsTransplantation[i].name;
					// The name is repeated at the start of the text so that a search on the name
					// also matches the text column. The parts are joined with no separator. A null
					// part is appended as the string "null".
					drugNotes = itemName + 
							diseaseDrugsTransplantation[i].posologyText +
							diseaseDrugsTransplantation[i].interactionsText + 
							diseaseDrugsTransplantation[i].indicationsText + 
							diseaseDrugsTransplantation[i].sideEffectsText + 
							diseaseDrugsTransplantation[i].precautionsText;
					InsertUpdateFTS3Record(dialog, VERSION_NEW, "1000", itemPosition, itemID, sectionNbr, itemName, drugNotes);
				}
			}
		}
		catch (Exception ex)
		{
		}
	}
	
	/**
	 * Read-write is the default here, and there is no create flag, so a missing file makes
	 * openDatabase throw instead of creating an empty database. NO_LOCALIZED_COLLATORS skips the
	 * locale collator setup on this file.
	 */
	public void openDataBase() throws SQLException {
		
		//Open the database
		String myPath = ApplConstants.DB_PATH + "/iliver.db";
    	currentDatabase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);

	}

	/**
	 * Does nothing until openDataBase has set currentDatabase.
	 */
	public void createFTS3Table(ProgressDialog dialog)
	{
		if (currentDatabase != null)
		{
			// Checks sqlite_master for the table by name. Creating and populating therefore happen
			// only once per database file, and later calls leave the existing rows alone.
			Cursor cursor = currentDatabase.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = ? AND name = ?", new String[] {"table", "FTS3_Search"});
			if (cursor.moveToFirst()) {
				if (cursor.getInt(0) == 0){
					// Create the virtual table FTS3_Search
					String SQL = "CREATE VIRTUAL TABLE FTS3_Search USING fts4(diseaseID, itemType, itemID, sectionNbr, title, text)";
					currentDatabase.execSQL(SQL);
					// Populating runs only right after the table is created. An already existing
					// table, even an empty one, is never filled here.
					populateFTS3Search(dialog);
				}
			}
			cursor.close();
		}
	}
	
	@Override
	public synchronized void close() {
		if(currentDatabase != null) {
			currentDatabase.close();
		}

		super.close();
	}
}
