package ch.elrevio.iliverlib;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Read-only accessors over the approved content tables. Every list method returns null, not an
 * empty array, when its query finds no rows, so callers must check for null before iterating.
 */
public class DataBaseHelper extends SQLiteOpenHelper {

	/**
	 * These static values are not read from the tables here. They are set elsewhere and merged
	 * into results by the transplantation methods below, so every instance shares them.
	 */
	public static ImageRec[] diseaseImagesTransplantation;
	public static ScoreRec[] diseaseScoresTransplantation;
	public static DiseaseRec diseaseTransplantation;

	private SQLiteDatabase currentDatabase;

	private static String TABLE_NAME_DISEASES = "DiseaseApproved";

	private static String TABLE_NAME_SCORES = "Score";

	/**
	 * idScore is qualified with the table name because getListOfDiseaseScores joins Score with
	 * DiseaseApprovedScores, which also has an idScore column. An unqualified name would be
	 * ambiguous there and the query would fail.
	 */
	private static final String[] SCORES_COLUMNS = {
			TABLE_NAME_SCORES + ".idScore", "description", "reference",
			"creationDate", "changeDate", "creatorId", "modifierId",
			"versionNumber", "scoreName", "position", "isCalculable" };

	private static String TABLE_NAME_IMAGES = "ImageApproved";

	/**
	 * The read loops address columns by their position in this array (for example 12 is
	 * versionNumber and 13 is typeImage), so inserting or reordering a name shifts every index
	 * used below.
	 */
	private static final String[] IMAGES_COLUMNS = { "idImage", "image",
			"originalName", "originalPath", "legend", "position", "state",
			"idDisease", "creationDate", "changeDate", "creatorId",
			"modifierId", "versionNumber", "typeImage", "otherIdReference",
			"imgOrientation", "imgTable" };

	private static String TABLE_NAME_SPECIFIC_MEASURE = "SpecificMeasureApproved";

	private static final String[] SPECIFIC_MEASURE_COLUMNS = { "idSpecificMeasureApproved",
			"name", "shortDescriptionText", "indicationsText", "precautionsText",
			"idDisease", "creationDate", "changeDate", "creatorId", "modifierId", 
			"versionNumber", "position"};

	private static String TABLE_NAME_PARENT_DISEASE = "ParentDisease";

	private static final String[] PARENT_DISEASE_COLUMNS = { "parentId", "name",
			"shortDescription", "description" };

	private static String TABLE_NAME_DISEASES_SCORES = "DiseaseApprovedScores";

	//------------------------------------- Diseases ----------------------------------------
	public DiseaseRec[] getListOfDiseases(Integer parentDiseaseId) {
		DiseaseRec[] listDiseases = null;
		DiseaseRec currentDisease;
		Cursor cursor = null;
		int currentlyInsertedElement = 0;
		Boolean transplInserted = false;
		// A null parentDiseaseId becomes the text "parentID=null", which matches no row in SQL.
		// The method then returns null before the comparison with 0 would unbox it.
		String wherePart = "parentID=" + parentDiseaseId;

		try {
			cursor = this.currentDatabase.query(TABLE_NAME_DISEASES,
					DISEASES_COLUMNS, wherePart, null, null, null,
					"diseaseName", null);

			if (cursor.getCount() == 0) {
				cursor.close();
				return listDiseases;
			}

			// one extra slot for the transplantation entry on the top level
			if (parentDiseaseId == 0) {
				// If diseaseTransplantation is null, nothing ever fills the extra slot and the
				// last element stays null.
				listDiseases = new DiseaseRec[cursor.getCount() + 1];
			} else {
				listDiseases = new DiseaseRec[cursor.getCount()];
			}
			cursor.moveToFirst();
			
			while (cursor.isAfterLast() == false) {
				currentDisease = new DiseaseRec();
				currentDisease.diseaseName = cursor.getString(1);
				// The name is converted before the comparison below, so the transplantation entry
				// is placed by the converted form of the name.
				currentDisease.diseaseName = iLiverUtils.replaceSignInHtml(currentDisease.diseaseName, "\\[#\\]", "'");
				currentDisease.idDisease = cursor.getInt(0);
				// insert the transplantation entry at its alphabetical position
				if ((transplInserted == false)
						&& (parentDiseaseId == 0 && currentDisease.diseaseName
								.compareTo(ApplConstants.Disease_Transplantation_Name) > 0)) {
					// Example: top-level rows ordered A, C, D and a constant that sorts between A
					// and C give [A, transplantation, C, D] in an array of 4. compareTo is
					// case-sensitive.
					if (diseaseTransplantation != null) {
						listDiseases[currentlyInsertedElement] = diseaseTransplantation;
						currentlyInsertedElement++;
					}
					// The flag is set even when there is no entry to insert, so the comparison is
					// not repeated for later rows.
					transplInserted = true;
				}
				
				currentDisease.definitionText = cursor.getString(2);
				currentDisease.symptomsText = cursor.getString(3);
				currentDisease.signsText = cursor.getString(4);
				currentDisease.chronologyText = cursor.getString(5);
				currentDisease.diagnosisText = cursor.getString(6);
				currentDisease.laboratoryText = cursor.getString(7);
				currentDisease.endoscopyText = cursor.getString(8);
				currentDisease.radiologyText = cursor.getString(9);
				currentDisease.histologyText = cursor.getString(10);
				currentDisease.otherProceduresText = cursor.getString(11);
				currentDisease.differentialDiagnosisText = cursor.getString(12);
				currentDisease.clinicalCourseText = cursor.getString(13);
				currentDisease.generalMeasuresText = cursor.getString(14);
				currentDisease.indicationsText = cursor.getString(15);
				currentDisease.precautionsText = cursor.getString(16);
				currentDisease.linksOfInterestText = cursor.getString(17);
				// Indices 36, 37, 43 and 46 are positions in DISEASES_COLUMNS and must follow that
				// array's order.
				currentDisease.algorithmsText = cursor.getString(43);
				currentDisease.versionNumber = cursor.getInt(36);
				currentDisease.position = cursor.getInt(37);
				currentDisease.parentId = cursor.getInt(46);
				
				listDiseases[currentlyInsertedElement] = currentDisease;
				currentlyInsertedElement++;
				cursor.moveToNext();
			}	
			// For the top level, when no name sorts after the constant, the entry is appended and
			// fills the extra last slot.
			if (transplInserted == false) {
				if (diseaseTransplantation != null) {
					listDiseases[currentlyInsertedElement] = diseaseTransplantation;
					currentlyInsertedElement++;
					transplInserted = true;
				}
			}
			cursor.close();
		} catch (Exception e) {
			if (!cursor.isClosed())
				cursor.close();
		}
		return listDiseases;
	}

	// reading diseases for all parents
	public DiseaseRec[] getListOfDiseasesForAllParents() {

		DiseaseRec[] listDiseases = null;
		DiseaseRec currentDisease;
		Cursor cursor = null;
		Boolean transplInserted = false;

		try {
			// Top-level rows (parentID 0) are excluded and no transplantation entry is added, so
			// the array size equals the row count. Names are kept as stored, without the [#]
			// replacement done in getListOfDiseases.
			String wherePart = "parentID <> 0";
			cursor = this.currentDatabase.query(TABLE_NAME_DISEASES,
					DISEASES_COLUMNS, wherePart, null, null, null,
					"diseaseName", null);

			if (cursor.getCount() == 0) {
				cursor.close();
				return listDiseases;
			}

			listDiseases = new DiseaseRec[cursor.getCount()];
			cursor.moveToFirst();
			int currentlyInsertedElement = 0;
			while (cursor.isAfterLast() == false) {
				currentDisease = new DiseaseRec();
				currentDisease.diseaseName = cursor.getString(1);
				currentDisease.idDisease = cursor.getInt(0);
				currentDisease.definitionText = cursor.getString(2);
				currentDisease.symptomsText = cursor.getString(3);
				currentDisease.signsText = cursor.getString(4);
				currentDisease.chronologyText = cursor.getString(5);
				currentDisease.diagnosisText = cursor.getString(6);
				currentDisease.laboratoryText = cursor.getString(7);
				currentDisease.endoscopyText = cursor.getString(8);
				currentDisease.radiologyText = cursor.getString(9);
				currentDisease.histologyText = cursor.getString(10);
				currentDisease.otherProceduresText = cursor.getString(11);
				currentDisease.differentialDiagnosisText = cursor.getString(12);
				currentDisease.clinicalCourseText = cursor.getString(13);
				currentDisease.generalMeasuresText = cursor.getString(14);
				currentDisease.indicationsText = cursor.getString(15);
				currentDisease.precautionsText = cursor.getString(16);
				currentDisease.linksOfInterestText = cursor.getString(17);
				currentDisease.algorithmsText = cursor.getString(43);
				currentDisease.versionNumber = cursor.getInt(36);
				currentDisease.position = cursor.getInt(37);
				currentDisease.parentId = cursor.getInt(46);
				listDiseases[currentlyInsertedElement] = currentDisease;
				currentlyInsertedElement++;
				cursor.moveToNext();
			}
			cursor.close();
		} catch (Exception e) {
			if (!cursor.isClosed())
				cursor.close();
		}
		return listDiseases;
	}

	// ---------------------------------Scores----------------------------------------------

	public ScoreRec[] getListOfScores() {
		ScoreRec[] listScores = null;
		ScoreRec currentScore;
		Cursor cursor = null;
		// Scores 3 and 8 are left out of the general list.
		String wherePart = "idScore<> '3' AND idScore<> '8'";
		try {
			cursor = this.currentDatabase.query(TABLE_NAME_SCORES,
					SCORES_COLUMNS, wherePart, null, null, null, "scoreName",
					null);
			if (cursor.getCount() == 0) {
				cursor.close();
				return listScores;
			}

			listScores = new ScoreRec[cursor.getCount()];
			cursor.moveToFirst();
			int currentlyInsertedElement = 0;
			while (cursor.isAfterLast() == false) {
				currentScore = new ScoreRec();
				currentScore.idScore = cursor.getInt(0);
				currentScore.scoreName = cursor.getString(8);
				currentScore.description = cursor.getString(1);
				currentScore.reference = cursor.getString(2);
				currentScore.versionNumber = cursor.getInt(7);
				currentScore.position = cursor.getInt(9);
				currentScore.isCalculable = cursor.getInt(10);
				listScores[currentlyInsertedElement] = currentScore;
				currentlyInsertedElement++;
				cursor.moveToNext();
			}
			cursor.close();
		} catch (Exception e) {
			if (!cursor.isClosed())
				cursor.close();
		}
		return listScores;
	}

	public ScoreRec[] getListOfDiseaseScores(Integer diseaseId) {
		ScoreRec[] listDiseaseScores = null;
		ScoreRec currentScore;
		Cursor cursor = null;

		try {
			// Listing both tables with a comma acts as an inner join. Only scores linked to
			// diseaseId through DiseaseApprovedScores are returned.
			String wherePart = "idDisease = " + diseaseId + " AND "
					+ TABLE_NAME_SCORES + ".idScore=" + TABLE_NAME_DISEASES_SCORES
					+ ".idScore";
			cursor = this.currentDatabase.query(TABLE_NAME_SCORES + ","
					+ TABLE_NAME_DISEASES_SCORES, SCORES_COLUMNS, wherePart,
					null, null, null, "scoreName", null);

			if (cursor.getCount() == 0) {
				cursor.close();
				return listDiseaseScores;
			}

			listDiseaseScores = new ScoreRec[cursor.getCount()];
			cursor.moveToFirst();
			int currentlyInsertedElement = 0;
			while (cursor.isAfterLast() == false) {
				currentScore = new ScoreRec();
				currentScore.idScore = cursor.getInt(0);
				currentScore.scoreName = cursor.getString(8);
				currentScore.description = cursor.getString(1);
				currentScore.reference = cursor.getString(2);
				currentScore.versionNumber = cursor.getInt(7);
				currentScore.position = cursor.getInt(9);
				currentScore.isCalculable = cursor.getInt(10);
				listDiseaseScores[currentlyInsertedElement] = currentScore;
				currentlyInsertedElement++;
				cursor.moveToNext();
			}
			cursor.close();
		} catch (Exception e) {
			if (!cursor.isClosed())
				cursor.close();
		}
		return listDiseaseScores;
	}

	public ScoreRec[] getListOfTransplantationScores(Integer parentDiseaseId) {
		ScoreRec[] listDiseaseScores = null;
		ScoreRec currentScore;
		Cursor cursor = null;

		try {
			// A null static array gives a null result without a query.
			if (diseaseScoresTransplantation == null)
				return listDiseaseScores;
			// For ids 4 and 9 this builds "(idScore = 4)OR (idScore = 9)". The closing parenthesis
			// makes the missing space valid SQL. For an empty array the selection stays empty,
			// which the query treats as no WHERE clause, so every score is returned.
			String wherePart = "";
			for (int idxScoresTransplantation = 0; idxScoresTransplantation < diseaseScoresTransplantation.length; idxScoresTransplantation++) {
				if (idxScoresTransplantation > 0)
					wherePart += "OR ";
				wherePart += "(idScore = "
						+ diseaseScoresTransplantation[idxScoresTransplantation].idScore
								.toString() + ")";
			}

			// Results are ordered by scoreName, not by the order of the static array.
			cursor = this.currentDatabase.query(TABLE_NAME_SCORES,
					SCORES_COLUMNS, wherePart, null, null, null, "scoreName",
					null);

			if (cursor.getCount() == 0) {
				cursor.close();
				return listDiseaseScores;
			}

			listDiseaseScores = new ScoreRec[cursor.getCount()];
			cursor.moveToFirst();
			int currentlyInsertedElement = 0;
			while (cursor.isAfterLast() == false) {
				currentScore = new ScoreRec();
				currentScore.idScore = cursor.getInt(0);
				currentScore.scoreName = cursor.getString(8);
				currentScore.description = cursor.getString(1);
				currentScore.reference = cursor.getString(2);
				currentScore.versionNumber = cursor.getInt(7);
				currentScore.position = cursor.getInt(9);
				currentScore.isCalculable = cursor.getInt(10);
				listDiseaseScores[currentlyInsertedElement] = currentScore;
				currentlyInsertedElement++;
				cursor.moveToNext();
			}
			cursor.close();
		} catch (Exception e) {
			if (!cursor.isClosed())
				cursor.close();
		}
		return listDiseaseScores;
	}

	// reading list of images
	public ImageRec[] getListOfImages(Integer diseaseId, Integer typeImage) {
		ImageRec[] listImages = null;
		ImageRec currentImage;
		Cursor cursor = null;

		try {
			String wherePart = "idDisease" + " = " + diseaseId
					+ " AND " + "typeImage = " + typeImage;
			// Images come back ordered by position.
			cursor = this.currentDatabase.query(TABLE_NAME_IMAGES,
					IMAGES_COLUMNS, wherePart, null, null, null, "position",
					null);

			if (cursor.getCount() == 0) {
				cursor.close();
				return listImages;
			}

			listImages = new ImageRec[cursor.getCount()];
			cursor.moveToFirst();
			int currentlyInsertedElement = 0;
			while (cursor.isAfterLast() == false) {
				currentImage = new ImageRec();
				currentImage.idImage = cursor.getInt(0);
				currentImage.image = cursor.getString(1);
				currentImage.legend = cursor.getString(4);
				currentImage.versionNumber = cursor.getInt(12);
				currentImage.position = cursor.getInt(5);
				currentImage.state = cursor.getInt(6);
				currentImage.idDisease = cursor.getInt(7);
				currentImage.typeImage = cursor.getInt(13);
				currentImage.otherIdReference = cursor.getInt(14);
				currentImage.imgOrientation = cursor.getInt(15);
				currentImage.imgTable = cursor.getInt(16);
				listImages[currentlyInsertedElement] = currentImage;
				currentlyInsertedElement++;
				cursor.moveToNext();
			}
			cursor.close();
		} catch (Exception e) {
			if (!cursor.isClosed())
				cursor.close();
		}
		return listImages;
	}

	// reading list of images for score
	public ImageRec[] getListOfImagesForScore(Integer scoreId, Integer typeImage) {
		ImageRec[] listImages = null;
		ImageRec currentImage;
		Cursor cursor = null;

		try {
			// Score images are matched through otherIdReference, not idDisease.
			String wherePart = "otherIdReference" + " = " + scoreId
					+ " AND " + "typeImage = " + typeImage;
			cursor = this.currentDatabase.query(TABLE_NAME_IMAGES,
					IMAGES_COLUMNS, wherePart, null, null, null, "position",
					null);

			if (cursor.getCount() == 0) {
				cursor.close();
				return listImages;
			}

			listImages = new ImageRec[cursor.getCount()];
			cursor.moveToFirst();
			int currentlyInsertedElement = 0;
			while (cursor.isAfterLast() == false) {
				currentImage = new ImageRec();
				currentImage.idImage = cursor.getInt(0);
				currentImage.image = cursor.getString(1);
				currentImage.legend = cursor.getString(4);
				currentImage.versionNumber = cursor.getInt(12);
				currentImage.position = cursor.getInt(5);
				currentImage.state = cursor.getInt(6);
				currentImage.idDisease = cursor.getInt(7);
				currentImage.typeImage = cursor.getInt(13);
				currentImage.otherIdReference = cursor.getInt(14);
				currentImage.imgOrientation = cursor.getInt(15);
				currentImage.imgTable = cursor.getInt(16);
				listImages[currentlyInsertedElement] = currentImage;
				currentlyInsertedElement++;
				cursor.moveToNext();
			}
			cursor.close();
		} catch (Exception e) {
			if (!cursor.isClosed())
				cursor.close();
		}
		return listImages;
	}

	// reading list of images for a disease section
	public ImageRec[] getListOfSectionImages(Integer diseaseId,
			Integer typeImage, Integer otherIdReference) {
		ImageRec[] listImages = null;
		ImageRec currentImage;
		Cursor cursor = null;

		try {
			// Adds otherIdReference to the disease and type filter, narrowing the result to one
			// section.
			String wherePart = "idDisease" + " = " + diseaseId
					+ " AND " + "typeImage = " + typeImage
					+ " AND otherIdReference = " + otherIdReference;
			cursor = this.currentDatabase.query(TABLE_NAME_IMAGES,
					IMAGES_COLUMNS, wherePart, null, null, null, "position",
					null);

			if (cursor.getCount() == 0) {
				cursor.close();
				return listImages;
			}

			listImages = new ImageRec[cursor.getCount()];
			cursor.moveToFirst();
			int currentlyInsertedElement = 0;
			while (cursor.isAfterLast() == false) {
				currentImage = new ImageRec();
				currentImage.idImage = cursor.getInt(0);
				currentImage.image = cursor.getString(1);
				currentImage.legend = cursor.getString(4);
				currentImage.versionNumber = cursor.getInt(12);
				currentImage.position = cursor.getInt(5);
				currentImage.state = cursor.getInt(6);
				currentImage.idDisease = cursor.getInt(7);
				currentImage.typeImage = cursor.getInt(13);
				currentImage.otherIdReference = cursor.getInt(14);
				currentImage.imgOrientation = cursor.getInt(15);
				currentImage.imgTable = cursor.getInt(16);
				listImages[currentlyInsertedElement] = currentImage;
				currentlyInsertedElement++;
				cursor.moveToNext();
			}
			cursor.close();
		} catch (Exception e) {
			if (!cursor.isClosed())
				cursor.close();
		}
		return listImages;
	}

	public ImageRec[] getListOfTransplantationImages(Integer typeImage,
			Integer otherIdReference) {
		ImageRec[] listImages = null;
		Integer counter;
		counter = 0;
		// diseaseImagesTransplantation must be set before calling, because a null array throws
		// here. The first pass counts the matches so the second can fill an array of exactly that
		// size. The result is null when nothing matches.
		for (int idxTransplantationImages = 0; idxTransplantationImages < diseaseImagesTransplantation.length; idxTransplantationImages++) {
			// equals compares the Integer values. == would compare references and can fail for
			// values outside the small boxed cache.
			if ((diseaseImagesTransplantation[idxTransplantationImages].typeImage
					.equals(typeImage))
					&& (diseaseImagesTransplantation[idxTransplantationImages].otherIdReference
							.equals(otherIdReference))) {
				counter++;
			}
		}
		Integer currentlyInsertedElement;
		// Starts at -1 because it is incremented before each store.
		currentlyInsertedElement = -1;
		if (counter > 0) {
			listImages = new ImageRec[counter];
			for (int idxTransplantationImages = 0; idxTransplantationImages < diseaseImagesTransplantation.length; idxTransplantationImages++) {
				if ((diseaseImagesTransplantation[idxTransplantationImages].typeImage
						.equals(typeImage))
						&& (diseaseImagesTransplantation[idxTransplantationImages].otherIdReference
								.equals(otherIdReference))) {
					currentlyInsertedElement++;
					// The elements are the same objects as in the static array, so changes made
					// through the result are visible to later callers.
					listImages[currentlyInsertedElement] = diseaseImagesTransplantation[idxTransplantationImages];
				}
			}
		}
		return listImages;
	}

	// ---------------------------------Parent Disease----------------------------------------------
	// reading list of parent Diseases
	public ParentDiseaseRec[] getListOfParentDiseases() {
		ParentDiseaseRec[] listParentDiseases = null;
		ParentDiseaseRec currentParentDisease;
		Cursor cursor = null;
		try {
			// All parent rows are read, ordered by name. Only parentId and name are copied into
			// each record.
			cursor = this.currentDatabase.query(TABLE_NAME_PARENT_DISEASE,
					PARENT_DISEASE_COLUMNS, null, null, null, null, "name",
					null);

			if (cursor.getCount() == 0) {
				cursor.close();
				return listParentDiseases;
			}

			listParentDiseases = new ParentDiseaseRec[cursor.getCount()];
			cursor.moveToFirst();
			int currentlyInsertedElement = 0;
			while (cursor.isAfterLast() == false) {
				currentParentDisease = new ParentDiseaseRec();
				currentParentDisease.parentId = cursor.getInt(0);
				currentParentDisease.name = cursor.getString(1);
				listParentDiseases[currentlyInsertedElement] = currentParentDisease;
				currentlyInsertedElement++;
				cursor.moveToNext();
			}
			cursor.close();
		} catch (Exception e) {
			if (!cursor.isClosed())
				cursor.close();
		}
		return listParentDiseases;
	}
	
	//--------------------------------Disease Specific Measures---------------------------------------------
	// reading list of Specific Measures for an disease
		public SpecificMeasureRec[] getListOfDiseaseSpecificMeasures(Integer diseaseId) {
			SpecificMeasureRec[] listOfSpecificMeasures = null;
			SpecificMeasureRec currentSpecificMeasure;
			Cursor cursor = null;
			try {
				String wherePart = "idDisease = " + diseaseId;
				// Measures are ordered by name.
				cursor = this.currentDatabase.query(TABLE_NAME_SPECIFIC_MEASURE,
						SPECIFIC_MEASURE_COLUMNS, wherePart, null, null, null, "name",
						null);

				if (cursor.getCount() == 0) {
					cursor.close();
					return listOfSpecificMeasures;
				}

				listOfSpecificMeasures = new SpecificMeasureRec[cursor.getCount()];
				cursor.moveToFirst();
				int currentlyInsertedElement = 0;
				while (cursor.isAfterLast() == false) {
					currentSpecificMeasure = new SpecificMeasureRec();
					currentSpecificMeasure.idSpecificMeasureApproved = cursor.getInt(0);
					currentSpecificMeasure.name = cursor.getString(1);
					currentSpecificMeasure.shortDescriptionText = cursor.getString(2);
					currentSpecificMeasure.indicationsText = cursor.getString(3);
					currentSpecificMeasure.precautionsText = cursor.getString(4);
					currentSpecificMeasure.versionNumber = cursor.getInt(10);
					currentSpecificMeasure.position = cursor.getInt(11);
					currentSpecificMeasure.idDisease = cursor.getInt(5);
					listOfSpecificMeasures[currentlyInsertedElement] = currentSpecificMeasure;
					currentlyInsertedElement++;
					cursor.moveToNext();
				}
				cursor.close();
			} catch (Exception e) {
				if (!cursor.isClosed())
					cursor.close();
			}
			return listOfSpecificMeasures;
		}
		
		// reading one Specific Measures for an disease
		public SpecificMeasureRec[] getOneDiseaseSpecificMeasure(Integer diseaseId, Integer measureId) {
			SpecificMeasureRec[] listOfSpecificMeasures = null;
			SpecificMeasureRec currentSpecificMeasure;
			Cursor cursor = null;
			try {
				// Both ids must match, so a measureId that belongs to another disease gives null.
				// The result is still an array, one element per matching row, in no defined order
				// since no orderBy is passed.
				String wherePart = "idDisease = " + diseaseId + " AND " + 
						"idSpecificMeasureApproved = " + measureId;
				cursor = this.currentDatabase.query(TABLE_NAME_SPECIFIC_MEASURE,
						SPECIFIC_MEASURE_COLUMNS, wherePart, null, null, null, null,
						null);

				if (cursor.getCount() == 0) {
					cursor.close();
					return listOfSpecificMeasures;
				}

				listOfSpecificMeasures = new SpecificMeasureRec[cursor.getCount()];
				cursor.moveToFirst();
				int currentlyInsertedElement = 0;
				while (cursor.isAfterLast() == false) {
					currentSpecificMeasure = new SpecificMeasureRec();
					currentSpecificMeasure.idSpecificMeasureApproved = cursor.getInt(0);
					currentSpecificMeasure.name = cursor.getString(1);
					currentSpecificMeasure.shortDescriptionText = cursor.getString(2);
					currentSpecificMeasure.indicationsText = cursor.getString(3);
					currentSpecificMeasure.precautionsText = cursor.getString(4);
					currentSpecificMeasure.versionNumber = cursor.getInt(10);
					currentSpecificMeasure.position = cursor.getInt(11);
					currentSpecificMeasure.idDisease = cursor.getInt(5);
					listOfSpecificMeasures[currentlyInsertedElement] = currentSpecificMeasure;
					currentlyInsertedElement++;
					cursor.moveToNext();
				}
				cursor.close();
			} catch (Exception e) {
				if (!cursor.isClosed())
					cursor.close();
			}
			return listOfSpecificMeasures;
		}
}
