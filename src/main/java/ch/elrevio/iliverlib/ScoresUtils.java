/*
 * Defines the input rows for seventeen clinical scores, builds an Android entry table for one
 * chosen score, and computes that score from what the user typed or toggled. InitializeScores
 * fills one static ScoreCalcRec array per score from string resources, with the input rows first
 * and one result row last. DrawScore walks the chosen array, and DrawOneRaw appends one TableRow
 * per record. Each widget gets an id derived from the row index (100+i for the main field), and
 * toggle and selection-button ids are written back into the records. CheckIfAllFieldsFilled and
 * CalcScore later find those widgets under the given view by the same ids, parse them, compute,
 * store the value in the result record's floatValue and show it in the result cell. The arrays are
 * shared mutable state, so the order is initialize, draw, then check and calculate.
 */
package ch.elrevio.iliverlib;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.ToggleButton;

/**
 * Every member is static, so the score definitions live in class fields shared by all callers;
 * nothing in this class creates a ScoresUtils instance.
 */
public class ScoresUtils {
	// Instruments: definition of type of values and initialization of entries
    public static int ScoreTypeValue=1;
    /**
     * The input kinds use the codes 1 to 11. DrawOneRaw and CheckIfAllFieldsFilled compare a
     * record's valueType with these fields to choose widgets and to decide which rows must hold
     * text. Records store the number itself, so changing a value here changes the meaning of
     * records built afterwards.
     */
    public static int ScoreTypeEyeResponse=ScoreTypeValue+1;
    public static int ScoreTypeVerbalResponse=ScoreTypeValue+2;
    public static int ScoreTypeMotorResponse=ScoreTypeValue+3;
    public static int ScoreTypeCardiovascular=ScoreTypeValue+4;
    public static int ScoreType25=ScoreTypeValue+5;
    public static int ScoreTypeAbsentPresent=ScoreTypeValue+6;
    public static int ScoreTypeNone12=ScoreTypeValue+7;
    public static int ScoreTypeMaleFemale=ScoreTypeValue+8;
    public static int ScoreTypeBlackOther=ScoreTypeValue+9;
    public static int ScoreTypeYesNo=ScoreTypeValue+10;
    /**
     * ScoreTypeResult is 1+19 = 20, apart from the input codes. Each Initialize method puts
     * exactly one record of this type, last in its array; that record receives the computed
     * floatValue and is drawn as a bold read-only cell.
     */
    public static int ScoreTypeResult=ScoreTypeValue+19;
    /**
     * Each array stays null until its Initialize method runs, and InitializeScores assigns every
     * one of them. A record's index equals its idValue, and the widget ids built from that index
     * are what tie drawing and calculation together.
     */
    public static ScoreCalcRec[] ScoreFerenci;
    public static ScoreCalcRec[] ScoreGlasgowComaScale;
    public static ScoreCalcRec[] ScoreMaddrey;
    public static ScoreCalcRec[] ScoreMaddreyModified;
    public static ScoreCalcRec[] ScoreSOFA;
    public static ScoreCalcRec[] ScoreMeld;
    public static ScoreCalcRec[] ScoreMeldNA;    
    public static ScoreCalcRec[] ScoreForns;    
    public static ScoreCalcRec[] ScoreBMI;
    public static ScoreCalcRec[] ScoreABIC;
    public static ScoreCalcRec[] ScoreAPRI;
    public static ScoreCalcRec[] ScoreHOMAIR;
    public static ScoreCalcRec[] ScoreNewWilsonIndex;
    public static ScoreCalcRec[] ScoreApache2;
    public static ScoreCalcRec[] ScoreLille;
    public static ScoreCalcRec[] ScoreGlasgowAlcoholic; 
    public static ScoreCalcRec[] ScoreGFR; 
    public static int LargeLabel=300;
    public static int SmallLabel=150;
    
    // Generic
    private static void AddOneValue(ScoreCalcRec[] CurrentScore, Integer idValue,
                                        String valueName, Integer valueType,
                                        double minValueU1, double maxValueU1,
                                        double minValueU2, double maxValueU2,
                                        String unit1, String unit2,
                                        Double conversionFactor) {

        // Builds one record from the given name, type, bounds, units and conversion factor and
        // stores it at CurrentScore[idValue], so idValue doubles as the array slot. An idValue at
        // or beyond the array length throws ArrayIndexOutOfBoundsException. Callers pass -1 for
        // all four bounds except the coma-response rows, which pass 1 and their top point value,
        // and the two MELD creatinine rows.
        ScoreCalcRec oneValue;
        
        oneValue=new ScoreCalcRec();
        oneValue.idValue=idValue;
        oneValue.valueName=valueName;
        oneValue.valueType=valueType;
        oneValue.minValueU1=minValueU1;
        oneValue.maxValueU1=maxValueU1;
        oneValue.minValueU2=minValueU2;
        oneValue.maxValueU2=maxValueU2;
        oneValue.unit1=unit1;
        oneValue.unit2=unit2;
        // floatValue starts at 0, which makes DrawOneRaw show an empty result cell. nbrBtn, idBtn
        // and idUnitBtn1 stay 0 until DrawOneRaw creates the widgets and records their ids.
        oneValue.floatValue=(double) 0;
        oneValue.nbrBtn=0;
        // Each record gets its own three-slot id array, one slot per possible toggle: pair rows
        // fill slots 0 and 1 and the three-button row fills all three. Because the array is not
        // shared, writing ids into one record never touches another.
        Integer[] nullBtn=new Integer[3];
        for(int i=0;i<3;i++) { 
            nullBtn[i]=0;
        }
        oneValue.idBtn=nullBtn;
        oneValue.idUnitBtn1=0;
        oneValue.conversionFactor=conversionFactor;            
        // Calc methods find a field by 100+array[k].idValue, while DrawOneRaw gives the widget of
        // row i the id 100+i. The two agree only because the record is stored at its own idValue
        // rather than appended.
        CurrentScore[idValue]=oneValue;
    }    

    // ABIC
    public static void InitializeABIC(Context ctx) {
        // Five slots: indexes 0 to 3 are typed inputs and 4 is the result, the exact positions
        // CalcScoreABIC reads. Resizing means renumbering every idValue and the fixed indexes used
        // there.
        ScoreABIC=new ScoreCalcRec[5];        
        AddOneValue(ScoreABIC,0,ctx.getString(R.string.scores_Abic_Age),ScoreTypeValue,-1,-1,-1,-1,ctx.getString(R.string.scores_Unit_Years),"",1d);
        // The factor 17.1 is kept in the record together with both unit labels. DrawOneRaw shows
        // only unit1 beside the field.
        AddOneValue(ScoreABIC,1,ctx.getString(R.string.scores_Abic_Bilirubin),ScoreTypeValue,-1,-1,-1,-1,ctx.getString(R.string.scores_Unit_mgdl),ctx.getString(R.string.scores_Unit_mumoll),17.1d);
        AddOneValue(ScoreABIC,2,ctx.getString(R.string.scores_Abic_SerumCreatinine),ScoreTypeValue,-1,-1,-1,-1,ctx.getString(R.string.scores_Unit_mgdl),ctx.getString(R.string.scores_Unit_mumoll),88.4d);
        AddOneValue(ScoreABIC,3,ctx.getString(R.string.scores_Abic_Inr),ScoreTypeValue,-1,-1,-1,-1,"","",1d);
        AddOneValue(ScoreABIC,4,ctx.getString(R.string.scores_Score),ScoreTypeResult,-1,-1,-1,-1,"","",1d);
    }

    /**
     * Reads the numbers in the EditTexts with ids 100 to 103 and forms 0.1·age + 0.08·bilirubin +
     * 0.3·creatinine + 0.8·INR. It rounds the sum to two decimals and writes it to the result
     * record and to the TextView with id 104.
     */
    private static void CalcScoreABIC(Context ctx, View v) {
        Double Age,BilirubinMicroMol,SerumCreatinineMicroMol,INR;
        Double AbicScore;
        EditText EditText1;
        TextView TextView1;

        // get values
        EditText1 = (EditText) v.findViewById(100+ScoreABIC[0].idValue);
        // Double.parseDouble throws NumberFormatException for an empty or non-numeric box, which
        // aborts the calculation before anything is displayed. CheckIfAllFieldsFilled rejects
        // empty boxes beforehand.
        Age=Double.parseDouble(EditText1.getText().toString());
        EditText1 = (EditText) v.findViewById(100+ScoreABIC[1].idValue);
        BilirubinMicroMol=Double.parseDouble(EditText1.getText().toString());
        EditText1 = (EditText) v.findViewById(100+ScoreABIC[2].idValue);
        SerumCreatinineMicroMol=Double.parseDouble(EditText1.getText().toString());
        EditText1 = (EditText) v.findViewById(100+ScoreABIC[3].idValue);
        INR=Double.parseDouble(EditText1.getText().toString());

        // calculate score
        AbicScore=(0.1*Age)+
                        (0.08*BilirubinMicroMol)+
                            (0.3*SerumCreatinineMicroMol)+
                                (0.8*INR);
        // Scaling by 100, rounding and dividing back keeps two decimals, with halves rounded up.
        // Worked example: age 50, bilirubin 100, creatinine 80 and INR 1.5 give 5 + 8 + 24 + 1.2 =
        // 38.2, and the rounding leaves 38.2 unchanged.
        AbicScore=(double)Math.round((AbicScore)*100d)/100d;
        
        // display
        ScoreABIC[4].floatValue=AbicScore;
        // The result TextView id is 104 because the result record sits at slot 4. Double.toString
        // prints whole values with a trailing .0, for example 38.0.
        TextView1 = (TextView) v.findViewById(100+ScoreABIC[4].idValue);
        TextView1.setText(AbicScore.toString());        
    }    

    // Apache2
    public static void InitializeApache2(Context ctx) {
        // Eighteen slots: 0 to 11 are physiological values, 12 to 14 the three coma responses, 15
        // the chronic-health button pair, 16 age and 17 the result. CalcScoreApache2 relies on
        // these exact positions.
        ScoreApache2=new ScoreCalcRec[18];        
        AddOneValue(ScoreApache2,0,ctx.getString(R.string.scores_Apache2_Temperature),ScoreTypeValue,-1,-1,-1,-1,ctx.getString(R.string.scores_Unit_C),"",1d);
        AddOneValue(ScoreApache2,1,ctx.getString(R.string.scores_Apache2_MeanArterialPressure),ScoreTypeValue,-1,-1,-1,-1,ctx.getString(R.string.scores_Unit_mmHg),"",1d);
        AddOneValue(ScoreApache2,2,ctx.getString(R.string.scores_Apache2_HeartRate),ScoreTypeValue,-1,-1,-1,-1,ctx.getString(R.string.scores_Unit_bpm),"",1d);
        AddOneValue(ScoreApache2,3,ctx.getString(R.string.scores_Apache2_RespiratoryRate),ScoreTypeValue,-1,-1,-1,-1,ctx.getString(R.string.scores_Unit_min1),"",1d);
        AddOneValue(ScoreApache2,4,ctx.getString(R.string.scores_Apache2_Oxygenation),ScoreTypeValue,-1,-1,-1,-1,ctx.getString(R.string.scores_Unit_mmHg),"",1d);
        AddOneValue(ScoreApache2,5,ctx.getString(R.string.scores_Apache2_PaO2),ScoreTypeValue,-1,-1,-1,-1,ctx.getString(R.string.scores_Unit_mmHg),"",1d);
        AddOneValue(ScoreApache2,6,ctx.getString(R.string.scores_Apache2_ArterialPh),ScoreTypeValue,-1,-1,-1,-1,"","",1d);
        AddOneValue(ScoreApache2,7,ctx.getString(R.string.scores_Apache2_SerumSodium),ScoreTypeValue,-1,-1,-1,-1,ctx.getString(R.string.scores_Unit_mEql),ctx.getString(R.string.scores_Unit_mmoll),1d);
        AddOneValue(ScoreApache2,8,ctx.getString(R.string.scores_Apache2_SerumPotassium),ScoreTypeValue,-1,-1,-1,-1,ctx.getString(R.string.scores_Unit_mEql),ctx.getString(R.string.scores_Unit_mmoll),1d);
        AddOneValue(ScoreApache2,9,ctx.getString(R.string.scores_Apache2_SerumCreatinine),ScoreTypeValue,-1,-1,-1,-1,ctx.getString(R.string.scores_Unit_mgdl),ctx.getString(R.string.scores_Unit_mumoll),88.4d);
        AddOneValue(ScoreApache2,10,ctx.getString(R.string.scores_Apache2_Hematocrit),ScoreTypeValue,-1,-1,-1,-1,ctx.getString(R.string.scores_Unit_percent),"",1d);
        AddOneValue(ScoreApache2,11,ctx.getString(R.string.scores_Apache2_WhiteBloodCells),ScoreTypeValue,-1,-1,-1,-1,ctx.getString(R.string.scores_Unit_totalmm3),ctx.getString(R.string.scores_Unit_gl),1d);
        // Response rows carry their point range as bounds (1–4 eye, 1–5 verbal, 1–6 motor), and
        // DrawOneRaw places a '...' button beside them. They are still typed into a numeric
        // EditText and parsed as integers.
        AddOneValue(ScoreApache2,12,ctx.getString(R.string.scores_Apache2_EyeOpeningResponse),ScoreTypeEyeResponse,1,4,1,4,ctx.getString(R.string.scores_Unit_points),"",1d);
        AddOneValue(ScoreApache2,13,ctx.getString(R.string.scores_Apache2_VerbalResponse),ScoreTypeVerbalResponse,1,5,1,5,ctx.getString(R.string.scores_Unit_points),"",1d);
        AddOneValue(ScoreApache2,14,ctx.getString(R.string.scores_Apache2_MotorResponse),ScoreTypeMotorResponse,1,6,1,6,ctx.getString(R.string.scores_Unit_points),"",1d);
        // ScoreType25 draws a button pair labelled 2 and 5. The calculation reads only the first
        // button: checked gives 2 points, unchecked gives 5.
        AddOneValue(ScoreApache2,15,ctx.getString(R.string.scores_Apache2_ChronicHealth),ScoreType25,-1,-1,-1,-1,"","",1d);
        AddOneValue(ScoreApache2,16,ctx.getString(R.string.scores_Apache2_Age),ScoreTypeValue,-1,-1,-1,-1,ctx.getString(R.string.scores_Unit_Years),"",1d);
        AddOneValue(ScoreApache2,17,ctx.getString(R.string.scores_Score),ScoreTypeResult,-1,-1,-1,-1,"","",1d);
    }

    /**
     * Scores each physiological value against fixed bands and chains the points: each band
     * variable equals its own points plus the previous band variable. WBCScore therefore ends as
     * the sum of all twelve physiological bands. Coma, age and chronic points are then added to
     * give an integer total in slot 17.
     */
    private static void CalcScoreApache2(Context ctx, View v) {
        Double Temperature,MeanArterialPressure,HeartRate,RespiratoryRate,Oxygenation,PaO2,ArterialPh,SodiumMeq,
                PotassiumMeq,SerumCreatinineMicroMol, Hct, WBC, Age;
        Integer EyeOpeningResponse,VerbalResponse,MotorResponse;
        EditText EditText1;
        TextView TextView1;
        ToggleButton ToggleButton1;
        Integer TempScore, MeanArterialPressureScore, HeartRateScore, RespiratoryRateScore,
                OxygenationScore, PaO2Score,ArterialPhScore,SodiumMeqScore,
                PotassiumMeqScore,SerumCreatinineMicroMolScore,HctScore,WBCScore,ChronicScore;
        Integer TotalApache2;
        int AgePoints;

        // get values
        EditText1 = (EditText) v.findViewById(100+ScoreApache2[0].idValue);
        Temperature=Double.parseDouble(EditText1.getText().toString());
        EditText1 = (EditText) v.findViewById(100+ScoreApache2[1].idValue);
        MeanArterialPressure=Double.parseDouble(EditText1.getText().toString());
        EditText1 = (EditText) v.findViewById(100+ScoreApache2[2].idValue);
        HeartRate=Double.parseDouble(EditText1.getText().toString());
        EditText1 = (EditText) v.findViewById(100+ScoreApache2[3].idValue);
        RespiratoryRate=Double.parseDouble(EditText1.getText().toString());
        EditText1 = (EditText) v.findViewById(100+ScoreApache2[4].idValue);
        Oxygenation=Double.parseDouble(EditText1.getText().toString());
        EditText1 = (EditText) v.findViewById(100+ScoreApache2[5].idValue);
        PaO2=Double.parseDouble(EditText1.getText().toString());
        EditText1 = (EditText) v.findViewById(100+ScoreApache2[6].idValue);
        ArterialPh=Double.parseDouble(EditText1.getText().toString());
        EditText1 = (EditText) v.findViewById(100+ScoreApache2[7].idValue);
        SodiumMeq=Double.parseDouble(EditText1.getText().toString());
        EditText1 = (EditText) v.findViewById(100+ScoreApache2[8].idValue);
        PotassiumMeq=Double.parseDouble(EditText1.getText().toString());
        EditText1 = (EditText) v.findViewById(100+ScoreApache2[9].idValue);
        SerumCreatinineMicroMol=Double.parseDouble(EditText1.getText().toString());
        EditText1 = (EditText) v.findViewById(100+ScoreApache2[10].idValue);
        Hct=Double.parseDouble(EditText1.getText().toString());
        EditText1 = (EditText) v.findViewById(100+ScoreApache2[11].idValue);
        WBC=Double.parseDouble(EditText1.getText().toString());
        EditText1 = (EditText) v.findViewById(100+ScoreApache2[12].idValue);
        // The three responses go through Integer.parseInt. A decimal entry such as 4.5, which the
        // decimal-enabled EditText accepts, throws NumberFormatException here.
        EyeOpeningResponse=Integer.parseInt(EditText1.getText().toString());
        EditText1 = (EditText) v.findViewById(100+ScoreApache2[13].idValue);
        VerbalResponse=Integer.parseInt(EditText1.getText().toString());
        EditText1 = (EditText) v.findViewById(100+ScoreApache2[14].idValue);
        MotorResponse=Integer.parseInt(EditText1.getText().toString());
        // The chronic-health toggle is found by the id DrawOneRaw stored in idBtn[0], which is 115
        // for slot 15. If the arrays were re-initialized after drawing, idBtn[0] is back to 0 and
        // the lookup uses id 0 instead.
        ToggleButton1 = (ToggleButton) v.findViewById(ScoreApache2[15].idBtn[0]);
        ChronicScore=0;
        // The first button starts checked, so an untouched pair contributes 2 points; unchecking
        // it makes the contribution 5.
        if(ToggleButton1.isChecked()) { ChronicScore=2; } else { ChronicScore=5; };
        EditText1 = (EditText) v.findViewById(100+ScoreApache2[16].idValue);
        Age=Double.parseDouble(EditText1.getText().toString());

        // calculate score
        TempScore=0;
        // Temperature has a zero band from 36 up to 38.5 (exclusive). Upward, 38.5–38.9 gives 1,
        // 39–40.9 gives 3 and above 40.9 gives 4. Downward, the points go 1, 2, 3 from 34, 32 and
        // 30, and below 30 they reach 4. Example: 35.0 reaches the >=34 branch and scores 1.
        if(Temperature>40.9) { TempScore=4;
        } else if (Temperature>=39) { TempScore=3;
        } else if (Temperature>=38.5) { TempScore=1;
        } else if (Temperature>=36) { TempScore=0;
        } else if (Temperature>=34) { TempScore=1;
        } else if (Temperature>=32) { TempScore=2;
        } else if (Temperature>=30) { TempScore=3;
        } else { TempScore=4; };
        
        // From here each band adds onto the previous total instead of standing alone. A mean
        // pressure of 120 (2 points) after a temperature of 35.0 (1 point) leaves
        // MeanArterialPressureScore at 3.
        if(MeanArterialPressure>159) { MeanArterialPressureScore=4+TempScore;
        } else if(MeanArterialPressure>=130) { MeanArterialPressureScore=3+TempScore;
        } else if(MeanArterialPressure>=110) { MeanArterialPressureScore=2+TempScore;
        } else if(MeanArterialPressure>=70) { MeanArterialPressureScore=0+TempScore;
        } else if(MeanArterialPressure>=50) { MeanArterialPressureScore=2+TempScore;
        } else { MeanArterialPressureScore=4+TempScore; };

        // Heart rate adds 0 for 70–109, 2 for 110–139 or 55–69, 3 for 140–199 or 40–54, and 4
        // below 40. The top test is >199, so 199.5 also lands in the 4-point band.
        if(HeartRate>199) { HeartRateScore=4+MeanArterialPressureScore; 
        } else if (HeartRate>=140) { HeartRateScore=3+MeanArterialPressureScore;
        } else if (HeartRate>=110) { HeartRateScore=2+MeanArterialPressureScore;
        } else if (HeartRate>=70) { HeartRateScore=0+MeanArterialPressureScore;
        } else if (HeartRate>=55) { HeartRateScore=2+MeanArterialPressureScore;
        } else if (HeartRate>=40) { HeartRateScore=3+MeanArterialPressureScore;
        } else { HeartRateScore=4+MeanArterialPressureScore; };        
        
        // Respiratory rate adds 0 for 12–24, 1 for 25–34 or 10–11, 2 for 6–9, 3 for 35–49, and 4
        // above 49 or below 6. The low side has no 3-point band.
        if(RespiratoryRate>49) { RespiratoryRateScore=4+HeartRateScore;
        } else if(RespiratoryRate>=35) { RespiratoryRateScore=3+HeartRateScore;
        } else if(RespiratoryRate>=25) { RespiratoryRateScore=1+HeartRateScore;
        } else if(RespiratoryRate>=12) { RespiratoryRateScore=0+HeartRateScore;
        } else if(RespiratoryRate>=10) { RespiratoryRateScore=1+HeartRateScore;
        } else if(RespiratoryRate>=6)  { RespiratoryRateScore=2+HeartRateScore;
        } else { RespiratoryRateScore=4+HeartRateScore; };
        
        // Points here only rise with the value: below 200 adds 0, 200–349 adds 2, 350–499 adds 3
        // and above 499 adds 4.
        if(Oxygenation>499) { OxygenationScore=4+RespiratoryRateScore;
        } else if(Oxygenation>=350) { OxygenationScore=3+RespiratoryRateScore;
        } else if(Oxygenation>=200) { OxygenationScore=2+RespiratoryRateScore;
        } else { OxygenationScore=0+RespiratoryRateScore; };
        
        // PaO2 scores only on the low side: above 70 adds 0, 61–70 adds 1, 56–60 adds 3 and below
        // 56 adds 4, with no 2-point band. Both oxygen fields are always scored and summed.
        if(PaO2>70) { PaO2Score=0+OxygenationScore;
        } else if(PaO2>=61) {PaO2Score=1+OxygenationScore;
        } else if(PaO2>=56) { PaO2Score=3+OxygenationScore;
        } else { PaO2Score=4+OxygenationScore; };

        // Arterial pH adds 0 for 7.33–7.49, 1 for 7.5–7.59, 2 for 7.25–7.32, 3 for 7.6–7.65 or
        // 7.15–7.24, and 4 above 7.65 or below 7.15.
        if(ArterialPh>7.65) { ArterialPhScore=4+PaO2Score;
        } else if(ArterialPh>=7.6) { ArterialPhScore=3+PaO2Score;
        } else if(ArterialPh>=7.5) { ArterialPhScore=1+PaO2Score;
        } else if(ArterialPh>=7.33) { ArterialPhScore=0+PaO2Score;
        } else if(ArterialPh>=7.25) { ArterialPhScore=2+PaO2Score;
        } else if(ArterialPh>=7.15) { ArterialPhScore=3+PaO2Score;
        } else { ArterialPhScore=4+PaO2Score; };

        // Sodium adds 0 for 130–149. On the high side it adds 1, 2, 3 from 150, 155 and 160, and 4
        // above 179. On the low side it adds 2 for 120–129, 3 for 111–119 and 4 below 111.
        if(SodiumMeq>179) { SodiumMeqScore=4+ArterialPhScore;
        } else if(SodiumMeq>=160) { SodiumMeqScore=3+ArterialPhScore;
        } else if(SodiumMeq>=155) { SodiumMeqScore=2+ArterialPhScore;
        } else if(SodiumMeq>=150) { SodiumMeqScore=1+ArterialPhScore;
        } else if(SodiumMeq>=130) { SodiumMeqScore=0+ArterialPhScore;
        } else if(SodiumMeq>=120) { SodiumMeqScore=2+ArterialPhScore;
        } else if(SodiumMeq>=111) { SodiumMeqScore=3+ArterialPhScore;
        } else { SodiumMeqScore=4+ArterialPhScore; };

        // Potassium adds 0 for 3.5–5.49, 1 for 5.5–5.99 or 3–3.49, 2 for 2.5–2.99, 3 for 6–6.9,
        // and 4 above 6.9 or below 2.5.
        if(PotassiumMeq>6.9) { PotassiumMeqScore=4+SodiumMeqScore;
        } else if(PotassiumMeq>=6) { PotassiumMeqScore=3+SodiumMeqScore;
        } else if(PotassiumMeq>=5.5) { PotassiumMeqScore=1+SodiumMeqScore;
        } else if(PotassiumMeq>=3.5) { PotassiumMeqScore=0+SodiumMeqScore;
        } else if(PotassiumMeq>=3) { PotassiumMeqScore=1+SodiumMeqScore;
        } else if(PotassiumMeq>=2.5) { PotassiumMeqScore=2+SodiumMeqScore;
        } else { PotassiumMeqScore=4+SodiumMeqScore; };

        // Creatinine is compared with the number as typed: 0.6 to 1.49 adds 0, 1.5–1.99 adds 2,
        // 2–3.4 adds 3 and above 3.4 adds 4. Anything below 0.6 also adds 2, so 0.5 and 1.6 score
        // alike.
        if(SerumCreatinineMicroMol>3.4) { SerumCreatinineMicroMolScore=4+PotassiumMeqScore;
        } else if(SerumCreatinineMicroMol>=2) { SerumCreatinineMicroMolScore=3+PotassiumMeqScore;
        } else if(SerumCreatinineMicroMol>=1.5) { SerumCreatinineMicroMolScore=2+PotassiumMeqScore;
        } else if(SerumCreatinineMicroMol>=0.6) { SerumCreatinineMicroMolScore=0+PotassiumMeqScore;
        } else { SerumCreatinineMicroMolScore=2+PotassiumMeqScore; };

        // Hematocrit adds 0 for 30–45.9, 1 for 46–49.9, 2 for 50–59.9 or 20–29.9, and 4 above 59.9
        // or below 20; there is no 3-point band.
        if(Hct>59.9) { HctScore=4+SerumCreatinineMicroMolScore;
        } else if(Hct>=50) { HctScore=2+SerumCreatinineMicroMolScore;
        } else if(Hct>=46) { HctScore=1+SerumCreatinineMicroMolScore;
        } else if(Hct>=30) { HctScore=0+SerumCreatinineMicroMolScore;
        } else if(Hct>=20) { HctScore=2+SerumCreatinineMicroMolScore;
        } else { HctScore=4+SerumCreatinineMicroMolScore; };

        // White cells add 0 for 3–14.9, 1 for 15–19.9, 2 for 20–39.9 or 1–2.9, and 4 above 39.9 or
        // below 1. Afterwards WBCScore holds the whole physiological sum. With every value in its
        // zero band (37.0, 90, 80, 16, 100, 90, 7.40, 140, 4.0, 1.0, 40, 10) it is 0.
        if(WBC>39.9) { WBCScore=4+HctScore;
        } else if(WBC>=20) { WBCScore=2+HctScore;
        } else if(WBC>=15) { WBCScore=1+HctScore;
        } else if(WBC>=3) { WBCScore=0+HctScore;
        } else if(WBC>=1) { WBCScore=2+HctScore;
        } else { WBCScore=4+HctScore; };

        // Glasgow coma scale
        TotalApache2=15-(EyeOpeningResponse+VerbalResponse+MotorResponse)+WBCScore;

        // Age
        AgePoints=0;
        // Ages of 44 or less keep 0 points. The bands are half-open: 54.9 gives 2, 55 gives 3, and 75
        // or more gives 6.
        if(Age<45) {
        } else if (Age<55) {AgePoints=2;
        } else if (Age<65) {AgePoints=3;
        } else if (Age<75) {AgePoints=5;
        } else {AgePoints=6;
        };
            
        // The coma part is 15 minus the three responses, so 4+5+6 adds 0 and 1+1+1 adds 12. Worked
        // total: all physiological bands at 0, responses 4, 5 and 6, age 60 (3 points) and the
        // first chronic button checked (2 points) give 0 + 0 + 3 + 2 = 5.
        TotalApache2=TotalApache2+(AgePoints+ChronicScore);
        
        // display
        ScoreApache2[17].floatValue=(double)TotalApache2;
        // TotalApache2 is an Integer, so the cell shows a plain whole number such as 5 while
        // floatValue holds 5.0.
        TextView1 = (TextView) v.findViewById(100+ScoreApache2[17].idValue);
        TextView1.setText(TotalApache2.toString());        
    }    

    // APRI
    public static void InitializeAPRI(Context ctx) {
        // Four slots: AST at 0, the AST reference value at 1, platelets at 2 and the result at 3.
        ScoreAPRI=new ScoreCalcRec[4];        
        AddOneValue(ScoreAPRI,0,ctx.getString(R.string.scores_Apri_AST),ScoreTypeValue,-1,-1,-1,-1,ctx.getString(R.string.scores_Unit_Ul),"",1d);
        AddOneValue(ScoreAPRI,1,ctx.getString(R.string.scores_Apri_ASTReference),ScoreTypeValue,-1,-1,-1,-1,ctx.getString(R.string.scores_Unit_Ul),"",1d);
        // The platelet row stores 1000 as the factor between its two unit labels. The formula in
        // CalcScoreAPRI divides by the platelet number as it was typed.
        AddOneValue(ScoreAPRI,2,ctx.getString(R.string.scores_Apri_PlateletCount),ScoreTypeValue,-1,-1,-1,-1,ctx.getString(R.string.scores_Unit_109l),ctx.getString(R.string.scores_Unit_cellsmm3),1000d);
        AddOneValue(ScoreAPRI,3,ctx.getString(R.string.scores_Score),ScoreTypeResult,-1,-1,-1,-1,"","",1d);
    }

    /**
     * Divides the AST ratio, scaled by 100, by the platelet count, then rounds to two decimals and
     * shows the result in the cell with id 103.
     */
    private static void CalcScoreAPRI(Context ctx, View v) {
        Double AST,ASTR,PlateletCount1e9_L;
        Double APRIScore;
        EditText EditText1;
        TextView TextView1;

        // get values
        EditText1 = (EditText) v.findViewById(100+ScoreAPRI[0].idValue);
        AST=Double.parseDouble(EditText1.getText().toString());
        EditText1 = (EditText) v.findViewById(100+ScoreAPRI[1].idValue);
        ASTR=Double.parseDouble(EditText1.getText().toString());
        EditText1 = (EditText) v.findViewById(100+ScoreAPRI[2].idValue);
        PlateletCount1e9_L=Double.parseDouble(EditText1.getText().toString());

        // 100*((AST/ASTR) / Plt(1e9))
        APRIScore=(AST/ASTR)*100 / PlateletCount1e9_L;
        // Worked example: AST 80, reference 40 and platelets 100 give (80/40)·100/100 = 2.0.
        // Platelets 0 make the quotient Infinity, which Math.round turns into Long.MAX_VALUE, so
        // the cell shows about 9.22E16. A 0/0 case gives NaN, which Math.round turns into 0, shown
        // as 0.0.
        APRIScore=(double)Math.round((APRIScore)*100d)/100d;
        
        // display
        ScoreAPRI[3].floatValue=APRIScore;
        TextView1 = (TextView) v.findViewById(100+ScoreAPRI[3].idValue);
        TextView1.setText(APRIScore.toString());        
    }    

    // BMI
    public static void InitializeBMI(Context ctx) {
        // Three slots: height in metres at 0, weight in kilograms at 1 and the result at 2.
        ScoreBMI=new ScoreCalcRec[3];        
        AddOneValue(ScoreBMI,0,ctx.getString(R.string.scores_Bmi_Height),ScoreTypeValue,-1,-1,-1,-1,ctx.getString(R.string.scores_Unit_m),"",1d);
        AddOneValue(ScoreBMI,1,ctx.getString(R.string.scores_Bmi_Weight),ScoreTypeValue,-1,-1,-1,-1,ctx.getString(R.string.scores_Unit_kg),"",1d);
        AddOneValue(ScoreBMI,2,ctx.getString(R.string.scores_Score),ScoreTypeResult,-1,-1,-1,-1,"","",1d);
    }

    private static void CalcScoreBMI(Context ctx, View v) {
        Double HeightM,WeightKg;
        Double BmiScore;
        EditText EditText1;
        TextView TextView1;

        // get values
        EditText1 = (EditText) v.findViewById(100+ScoreBMI[1].idValue);
        // Weight is read before height, but each field is found by its own id, so the lookup order
        // does not change the result.
        WeightKg=Double.parseDouble(EditText1.getText().toString());
        EditText1 = (EditText) v.findViewById(100+ScoreBMI[0].idValue);
        HeightM=Double.parseDouble(EditText1.getText().toString());

        // Weight [Kg] / height2 [m2]
        BmiScore=(WeightKg)/(HeightM*HeightM);
        // Worked example: 80 kg and 1.80 m give 80 / 3.24 = 24.691…, which becomes 2469.1 after
        // scaling, rounds to 2469 and shows as 24.69. A height of 0 gives Infinity, which the
        // rounding turns into Long.MAX_VALUE/100, about 9.22E16.
        BmiScore=(double)Math.round((BmiScore)*100d)/100d;
        
        // display
        ScoreBMI[2].floatValue=BmiScore;
        TextView1 = (TextView) v.findViewById(100+ScoreBMI[2].idValue);
        TextView1.setText(BmiScore.toString());        
    }    

    // Ferenci [Wilson disease]
    public static void InitializeFerenci(Context ctx) {
        // Nine slots: absent/present pairs at 0, 1, 2 and 5, typed copper and ceruloplasmin values
        // at 3, 4 and 7, the three-button mutation row at 6 and the result at 8.
        ScoreFerenci=new ScoreCalcRec[9];        
        AddOneValue(ScoreFerenci,0,ctx.getString(R.string.scores_Ferenci_KFRings),ScoreTypeAbsentPresent,-1,-1,-1,-1,"","",1d);
        AddOneValue(ScoreFerenci,1,ctx.getString(R.string.scores_Ferenci_NeuropsychiatricSymptoms),ScoreTypeAbsentPresent,-1,-1,-1,-1,"","",1d);
        AddOneValue(ScoreFerenci,2,ctx.getString(R.string.scores_Ferenci_CoombsAnemia),ScoreTypeAbsentPresent,-1,-1,-1,-1,"","",1d);
        AddOneValue(ScoreFerenci,3,ctx.getString(R.string.scores_Ferenci_LiverCopper),ScoreTypeValue,-1,-1,-1,-1,ctx.getString(R.string.scores_Unit_mumolg),"",1d);
        AddOneValue(ScoreFerenci,4,ctx.getString(R.string.scores_Ferenci_SerumCeruloplasmin),ScoreTypeValue,-1,-1,-1,-1,ctx.getString(R.string.scores_Unit_gl),"",1d);
        AddOneValue(ScoreFerenci,5,ctx.getString(R.string.scores_Ferenci_RhodaniniStain),ScoreTypeAbsentPresent,-1,-1,-1,-1,"","",1d);
        // ScoreTypeNone12 makes DrawOneRaw draw three toggles (None, 1, 2) and record all three
        // ids in idBtn.
        AddOneValue(ScoreFerenci,6,ctx.getString(R.string.scores_Ferenci_DiseaseCausingMutations),ScoreTypeNone12,-1,-1,-1,-1,"","",1d);
        AddOneValue(ScoreFerenci,7,ctx.getString(R.string.scores_Ferenci_UrinaryCopper),ScoreTypeValue,-1,-1,-1,-1,ctx.getString(R.string.scores_Unit_mumol24h),ctx.getString(R.string.scores_Unit_mmoll),1d);
        AddOneValue(ScoreFerenci,8,ctx.getString(R.string.scores_Score),ScoreTypeResult,-1,-1,-1,-1,"","",1d);
    }

    /**
     * Gives each of the eight criteria its own points and sums them into an Integer total. Toggle
     * criteria read the first button of their row, which DrawOneRaw labels Absent (None for the
     * mutation row) and draws checked.
     */
    private static void CalcScoreFerenci(Context ctx, View v) {
        Double LiverCopper;
        Double SerumCeruloplasmin;
        Double UrinaryCopper;
        Integer KFRingsPoints,NeuroPoints,CoombsPoints,
                LiverCopperPoints,SerumCeruloplasminPoints,
                RhodaniniStainPoints,DiseaseCausingMutationsPoints,
                UrinaryCopperPoints;
        Integer Score;
        EditText EditText1;
        TextView TextView1;
        ToggleButton ToggleButton1;

        // get values
        ToggleButton1 = (ToggleButton) v.findViewById(ScoreFerenci[0].idBtn[0]);
        KFRingsPoints=0;
        // A checked first button gives 0, otherwise 2. That button starts checked, so an untouched
        // row contributes 0.
        if(ToggleButton1.isChecked()) {KFRingsPoints=0; }else {KFRingsPoints=2; };
            
        ToggleButton1 = (ToggleButton) v.findViewById(ScoreFerenci[1].idBtn[0]);
        NeuroPoints=0;
        // Same rule as the row above: 0 when the first button is checked, otherwise 2.
        if(ToggleButton1.isChecked()) {NeuroPoints=0; }else {NeuroPoints=2; };
            
        ToggleButton1 = (ToggleButton) v.findViewById(ScoreFerenci[2].idBtn[0]);
        CoombsPoints=0;
        // The third absent/present row is worth less: 0 when the first button is checked,
        // otherwise 1.
        if(ToggleButton1.isChecked()) {CoombsPoints=0; }else {CoombsPoints=1; };
            
        EditText1 = (EditText) v.findViewById(100+ScoreFerenci[3].idValue);
        LiverCopper=Double.parseDouble(EditText1.getText().toString());
        LiverCopperPoints=0;
        // Liver copper is the only criterion that can subtract: below 0.8 gives -1, 0.8 through 4
        // gives 1 and above 4 gives 2. Example: 5 scores 2, 0.5 scores -1.
        if(LiverCopper<0.8) {LiverCopperPoints=-1; } else if (LiverCopper<=4) {LiverCopperPoints=1;}else {LiverCopperPoints=2;};
            

        EditText1 = (EditText) v.findViewById(100+ScoreFerenci[4].idValue);
        SerumCeruloplasmin=Double.parseDouble(EditText1.getText().toString());
        SerumCeruloplasminPoints=0;
        // Ceruloplasmin scores inversely: below 0.1 gives 2, 0.1 through 0.2 gives 1 and above 0.2
        // gives 0.
        if(SerumCeruloplasmin<0.1) {SerumCeruloplasminPoints=2; } else if (SerumCeruloplasmin<=0.2) {SerumCeruloplasminPoints=1;}else {SerumCeruloplasminPoints=0;};
            
            ToggleButton1 = (ToggleButton) v.findViewById(ScoreFerenci[5].idBtn[0]);
            RhodaniniStainPoints=0;
            // The staining row scores 0 when the first button is checked and 1 otherwise.
            if(ToggleButton1.isChecked()) {RhodaniniStainPoints=0; }else {RhodaniniStainPoints=1; };
            
            ToggleButton1 = (ToggleButton) v.findViewById(ScoreFerenci[6].idBtn[0]);
            DiseaseCausingMutationsPoints=0;
            // With the first button (None) checked the row scores 0, whatever the others show.
            // Otherwise the second button decides: 1 when checked, 4 when not. The third button's
            // id is not looked up in this calculation.
            if(ToggleButton1.isChecked()) {DiseaseCausingMutationsPoints=0; } else {
                ToggleButton1 = (ToggleButton) v.findViewById(ScoreFerenci[6].idBtn[1]);
                if(ToggleButton1.isChecked()) {DiseaseCausingMutationsPoints=1;}else {DiseaseCausingMutationsPoints=4; };
            };
            
            EditText1 = (EditText) v.findViewById(100+ScoreFerenci[7].idValue);
            UrinaryCopper=Double.parseDouble(EditText1.getText().toString());
            UrinaryCopperPoints=0;
            // Urinary copper uses strict upper limits: below 0.64 gives 0, from 0.64 to just under
            // 1.6 gives 1, and 1.6 or more gives 2.
            if(UrinaryCopper<0.64) {UrinaryCopperPoints=0; } else if (UrinaryCopper<1.6) {UrinaryCopperPoints=1;}else {UrinaryCopperPoints=2;};
            
        // sum score
        Score=KFRingsPoints
                        +NeuroPoints
                            +CoombsPoints
                                +LiverCopperPoints
                                    +SerumCeruloplasminPoints
                                        +RhodaniniStainPoints
                                            +DiseaseCausingMutationsPoints
                                                +UrinaryCopperPoints;
        
        // display
        ScoreFerenci[8].floatValue=(double)Score;
        // The total ranges from -1 to 16. Example: default toggles, liver copper 5, ceruloplasmin
        // 0.15 and urinary copper 1.0 give 0+0+0+2+1+0+0+1 = 4. A total of 0 or -1 is shown now,
        // but a later redraw by DrawOneRaw leaves the cell empty, since it displays floatValue
        // only when above 0.
        TextView1 = (TextView) v.findViewById(100+ScoreFerenci[8].idValue);
        TextView1.setText(Score.toString());        
    }    

    // Forns
    public static void InitializeForns(Context ctx) {
        // Five slots: platelets at 0, GGT at 1, age at 2, cholesterol at 3 and the result at 4.
        ScoreForns=new ScoreCalcRec[5];        
        AddOneValue(ScoreForns,0,ctx.getString(R.string.scores_Forns_PlateletCount),ScoreTypeValue,-1,-1,-1,-1,ctx.getString(R.string.scores_Unit_109l),ctx.getString(R.string.scores_Unit_cellsmm3),1000d);
        AddOneValue(ScoreForns,1,ctx.getString(R.string.scores_Forns_GGT),ScoreTypeValue,-1,-1,-1,-1,ctx.getString(R.string.scores_Unit_IUL),"",1d);
        AddOneValue(ScoreForns,2,ctx.getString(R.string.scores_Forns_Age),ScoreTypeValue,-1,-1,-1,-1,ctx.getString(R.string.scores_Unit_Years),"",1d);
        // The cholesterol row stores 0.0259 between its two unit labels; CalcScoreForns subtracts
        // 0.014 times the number as typed.
        AddOneValue(ScoreForns,3,ctx.getString(R.string.scores_Forns_Cholesterol),ScoreTypeValue,-1,-1,-1,-1,ctx.getString(R.string.scores_Unit_mgdl),ctx.getString(R.string.scores_Unit_mmoll),0.0259d);
        AddOneValue(ScoreForns,4,ctx.getString(R.string.scores_Score),ScoreTypeResult,-1,-1,-1,-1,"","",1d);
    }

    /**
     * Combines natural logarithms of platelets, GGT and age with a linear cholesterol term, then
     * rounds to two decimals for the cell with id 104.
     */
    private static void CalcScoreForns(Context ctx, View v) {
        Double PlateletCount_e9;
        Double GGT;
        Double Age;
        Double Cholesterol;
        Double ScoreDouble;
        EditText EditText1;
        TextView TextView1;

        // get values
        EditText1 = (EditText) v.findViewById(100+ScoreForns[0].idValue);
        PlateletCount_e9=Double.parseDouble(EditText1.getText().toString());
        EditText1 = (EditText) v.findViewById(100+ScoreForns[1].idValue);
        GGT=Double.parseDouble(EditText1.getText().toString());
        EditText1 = (EditText) v.findViewById(100+ScoreForns[2].idValue);
        Age=Double.parseDouble(EditText1.getText().toString());
        EditText1 = (EditText) v.findViewById(100+ScoreForns[3].idValue);
        Cholesterol=Double.parseDouble(EditText1.getText().toString());

        // A platelet, GGT or age entry of 0 makes Math.log return -Infinity, and a negative one
        // gives NaN. Worked case: platelets, GGT and age all 1 with cholesterol 0 cancel every
        // term, leaving 7.811, shown as 7.81.
        ScoreDouble=7.811 
                            -3.131*Math.log(PlateletCount_e9)
                                +0.781*Math.log(GGT)
                                    +3.467*Math.log(Age)
                                        -0.014*(Cholesterol)
                                        ;
        ScoreDouble=(double)Math.round((ScoreDouble)*100d)/100d;
        
        // display
        ScoreForns[4].floatValue=ScoreDouble;
        TextView1 = (TextView) v.findViewById(100+ScoreForns[4].idValue);
        TextView1.setText(ScoreDouble.toString());        
    }    

    // GFR   
    public static void InitializeGFR(Context ctx) {
        // Five slots: age at 0, creatinine at 1, the Male/Female pair at 2, the Black/Other pair
        // at 3 and the result at 4.
        ScoreGFR=new ScoreCalcRec[5];        
        AddOneValue(ScoreGFR,0,ctx.getString(R.string.scores_Gfr_Age),ScoreTypeValue,-1,-1,-1,-1,ctx.getString(R.string.scores_Unit_Years),"",1d);
        AddOneValue(ScoreGFR,1,ctx.getString(R.string.scores_Gfr_SerumCreatinine),ScoreTypeValue,-1,-1,-1,-1,ctx.getString(R.string.scores_Unit_mgdl),ctx.getString(R.string.scores_Unit_mumoll),88.4d);
        AddOneValue(ScoreGFR,2,ctx.getString(R.string.scores_Gfr_Sex),ScoreTypeMaleFemale,-1,-1,-1,-1,"","",1d);
        AddOneValue(ScoreGFR,3,ctx.getString(R.string.scores_Gfr_Ethnicity),ScoreTypeBlackOther,-1,-1,-1,-1,"","",1d);
        AddOneValue(ScoreGFR,4,ctx.getString(R.string.scores_Score),ScoreTypeResult,-1,-1,-1,-1,"","",1d);
    }

    /**
     * Multiplies a constant by power terms of creatinine and age and by two factors chosen from
     * the toggles, then rounds to two decimals.
     */
    private static void CalcScoreGFR(Context ctx, View v) {
        Double Age,SerumCreatinineMicroMol;
        Double GfrScore;
        Double Sex;
        Double Ethnicity;
        ToggleButton ToggleButton1;
        EditText EditText1;
        TextView TextView1;

        // get values
        EditText1 = (EditText) v.findViewById(100+ScoreGFR[0].idValue);
        Age=Double.parseDouble(EditText1.getText().toString());
        EditText1 = (EditText) v.findViewById(100+ScoreGFR[1].idValue);
        SerumCreatinineMicroMol=Double.parseDouble(EditText1.getText().toString());
        ToggleButton1 = (ToggleButton) v.findViewById(ScoreGFR[2].idBtn[0]);
        Sex=1d;
        // The sex multiplier is 1 when the first button (Male) is checked and 0.742 otherwise.
        // That button starts checked, so the default factor is 1.
        if(ToggleButton1.isChecked()) {Sex=1d; }else {Sex=0.742; };
        ToggleButton1 = (ToggleButton) v.findViewById(ScoreGFR[3].idBtn[0]);
        Ethnicity=1d;
        // The ethnicity multiplier is 1.212 when the first button (Black) is checked and 1
        // otherwise. That button also starts checked, so an untouched row applies 1.212.
        if(ToggleButton1.isChecked()) {Ethnicity=1.212d; }else {Ethnicity=1d; };
            
        // Example: creatinine 1, age 60 and both first buttons unchecked give 186.3 × 1 × about
        // 0.4355 × 0.742 × 1 ≈ 60.2. Creatinine or age of 0 raises 0 to a negative power, giving
        // Infinity.
        GfrScore=186.3
                    *Math.pow(SerumCreatinineMicroMol,-1.154)
                        *Math.pow(Age,-0.203)
                            *Sex
                                *Ethnicity
                                    ;
        // Rounds to two decimals, so 60.2003 would show as 60.2.
        GfrScore=(double)Math.round((GfrScore)*100d)/100d;
        
        // display
        ScoreGFR[4].floatValue=GfrScore;
        TextView1 = (TextView) v.findViewById(100+ScoreGFR[4].idValue);
        TextView1.setText(GfrScore.toString());        
    }    

    // Glasgow Score Alcoholic Hepatitis
    public static void InitializeGlasgowAlcoholic(Context ctx) {
        // Six slots: age at 0, white cells at 1, urea at 2, prothrombin ratio at 3, bilirubin at 4
        // and the result at 5.
        ScoreGlasgowAlcoholic=new ScoreCalcRec[6];        
        AddOneValue(ScoreGlasgowAlcoholic,0,ctx.getString(R.string.scores_GlasgowAlcoholic_Age),ScoreTypeValue,-1,-1,-1,-1,ctx.getString(R.string.scores_Unit_Years),"",1d);
        // This 0.001 factor is the only conversion factor applied by a calc method in this class:
        // CalcScoreGlasgowAlcoholic multiplies the entered white-cell count by it before banding.
        AddOneValue(ScoreGlasgowAlcoholic,1,ctx.getString(R.string.scores_GlasgowAlcoholic_WhiteBloodCells),ScoreTypeValue,-1,-1,-1,-1,ctx.getString(R.string.scores_Unit_cellsmm3),ctx.getString(R.string.scores_Unit_gl),0.001d);
        AddOneValue(ScoreGlasgowAlcoholic,2,ctx.getString(R.string.scores_GlasgowAlcoholic_Urea),ScoreTypeValue,-1,-1,-1,-1,ctx.getString(R.string.scores_Unit_mmoll),ctx.getString(R.string.scores_Unit_mgdl),2.8d);
        AddOneValue(ScoreGlasgowAlcoholic,3,ctx.getString(R.string.scores_GlasgowAlcoholic_PTRatio),ScoreTypeValue,-1,-1,-1,-1,"","",1d);
        AddOneValue(ScoreGlasgowAlcoholic,4,ctx.getString(R.string.scores_GlasgowAlcoholic_Bilirubin),ScoreTypeValue,-1,-1,-1,-1,"","",0.0259d);
        AddOneValue(ScoreGlasgowAlcoholic,5,ctx.getString(R.string.scores_Score),ScoreTypeResult,-1,-1,-1,-1,"","",1d);
    }

    /**
     * Turns five entries into 1 to 3 points each, following the table in its comment, and sums
     * them into a whole-number Double.
     */
    private static void CalcScoreGlasgowAlcoholic(Context ctx, View v) {
        Double Age; 
        Double WhiteBloodCells;
        Double Urea;
        Double Bilirubin;
        Double PTRatio;
        Double ScoreAge;
        Double ScoreWhiteBloodCells;
        Double ScoreUrea;
        Double ScoreBilirubin;
        Double ScorePTRatio;
        Double Score;
        EditText EditText1;
        TextView TextView1;

        // get values
        EditText1 = (EditText) v.findViewById(100+ScoreGlasgowAlcoholic[0].idValue);
        Age=Double.parseDouble(EditText1.getText().toString());
        EditText1 = (EditText) v.findViewById(100+ScoreGlasgowAlcoholic[1].idValue);
        // Example: 16000 entered becomes 16.0, which is at least 15 and scores 2. Entering 16
        // instead becomes 0.016 and scores 1.
        WhiteBloodCells=Double.parseDouble(EditText1.getText().toString())*ScoreGlasgowAlcoholic[1].conversionFactor;
        EditText1 = (EditText) v.findViewById(100+ScoreGlasgowAlcoholic[2].idValue);
        Urea=Double.parseDouble(EditText1.getText().toString());
        EditText1 = (EditText) v.findViewById(100+ScoreGlasgowAlcoholic[3].idValue);
        PTRatio=Double.parseDouble(EditText1.getText().toString());
        EditText1 = (EditText) v.findViewById(100+ScoreGlasgowAlcoholic[4].idValue);
        Bilirubin=Double.parseDouble(EditText1.getText().toString());

        //                        Criteria/value                                       Score
        //
        //        Age (years)                                                          <50 years         =1
        //                                                                             >=50 years         =2
        //
        //        Leukocyte count (x10^9/L)                                             <15               =1
        //                                                                            >=15               =2
        //
        //        Serum urea (mmol/L)                                                   <5                =1
        //                                                                             >=5                =2
        //
        //        Prothrombin time ratio                                                <1.5              =1
        //                                                                       >=1.5 and <=2           =2
        //                                                                             >2                =3
        //
        //        Total serum bilirubin (µmol/L)                                        <125             =1
        //                                                                       >=125 and <=250          =2
        //                                                                             >250               =3

        // calculate score for each criteria and sum
        if(Age<50) { ScoreAge=1d;} else {ScoreAge=2d;};
        // The white-cell threshold 15 applies to the value after the 0.001 multiplication, not to
        // the number typed.
        if(WhiteBloodCells<15) { ScoreWhiteBloodCells=1d;} else {ScoreWhiteBloodCells=2d;};
        if(Urea<5) { ScoreUrea=1d;} else {ScoreUrea=2d;};
        if(PTRatio<1.5) { ScorePTRatio=1d;} else if(PTRatio<=2) {ScorePTRatio=2d;} else {ScorePTRatio=3d;};
        if(Bilirubin<125) { ScoreBilirubin=1d;} else if(Bilirubin<=250) {ScoreBilirubin=2d;} else {ScoreBilirubin=3d;};
        // Each criterion gives 1 to 3 points, so the sum runs from 5 to 12. Example: age 55 (2),
        // white cells 16000 (2), urea 4 (1), ratio 1.8 (2) and bilirubin 300 (3) sum to 10.
        Score=ScoreAge+ScoreWhiteBloodCells+ScoreUrea+ScorePTRatio+ScoreBilirubin;
        // All parts are whole numbers, so Math.round leaves the sum unchanged. The Double prints
        // with .0, for example 10.0.
        Score=(double)Math.round(Score);
        
        // display
        ScoreGlasgowAlcoholic[5].floatValue=Score;
        TextView1 = (TextView) v.findViewById(100+ScoreGlasgowAlcoholic[5].idValue);
        TextView1.setText(Score.toString());        
   }    

    // Glasgow Coma Scale
    public static void InitializeGlasgowComaScale(Context ctx) {
        // Four slots: eye, verbal and motor responses at 0 to 2, each with its point range as
        // bounds, and the result at 3.
        ScoreGlasgowComaScale=new ScoreCalcRec[4];        
        AddOneValue(ScoreGlasgowComaScale,0,ctx.getString(R.string.scores_GlasgowComaScale_EyeOpeningResponse),ScoreTypeEyeResponse,1,4,1,4,ctx.getString(R.string.scores_Unit_points),"",1d);
        AddOneValue(ScoreGlasgowComaScale,1,ctx.getString(R.string.scores_GlasgowComaScale_VerbalResponse),ScoreTypeVerbalResponse,1,5,1,5,ctx.getString(R.string.scores_Unit_points),"",1d);
        AddOneValue(ScoreGlasgowComaScale,2,ctx.getString(R.string.scores_GlasgowComaScale_MotorResponse),ScoreTypeMotorResponse,1,6,1,6,ctx.getString(R.string.scores_Unit_points),"",1d);
        AddOneValue(ScoreGlasgowComaScale,3,ctx.getString(R.string.scores_Score),ScoreTypeResult,-1,-1,-1,-1,"","",1d);
    }

    private static void CalcScoreGlasgowComaScale(Context ctx, View v) {
        Integer EyeOpeningResponse;
        Integer VerbalResponse;
        Integer MotorResponse;
        Integer GlasgowComaScaleScore;
        
        EditText EditText1;
        TextView TextView1;
        // get values
        EditText1 = (EditText) v.findViewById(100+ScoreGlasgowComaScale[0].idValue);
        EyeOpeningResponse=Integer.parseInt(EditText1.getText().toString());
        EditText1 = (EditText) v.findViewById(100+ScoreGlasgowComaScale[1].idValue);
        VerbalResponse=Integer.parseInt(EditText1.getText().toString());
        EditText1 = (EditText) v.findViewById(100+ScoreGlasgowComaScale[2].idValue);
        MotorResponse=Integer.parseInt(EditText1.getText().toString());
        // A plain sum of the three integer responses. With in-range entries it runs from 3 to 15,
        // for example 4+5+6 = 15.
        GlasgowComaScaleScore=EyeOpeningResponse+VerbalResponse+MotorResponse;
        
        // display
        ScoreGlasgowComaScale[3].floatValue=(double)GlasgowComaScaleScore;
        TextView1 = (TextView) v.findViewById(100+ScoreGlasgowComaScale[3].idValue);
        TextView1.setText(GlasgowComaScaleScore.toString());
    }

    // HOMA-IR
    public static void InitializeHOMAIR(Context ctx) {
        // The glucose row stores 18.01891802 between its two unit labels; the calculation
        // multiplies the glucose number as typed.
        ScoreHOMAIR=new ScoreCalcRec[3];        
        AddOneValue(ScoreHOMAIR,0,ctx.getString(R.string.scores_HomaIR_FastingGlucose),ScoreTypeValue,-1,-1,-1,-1,ctx.getString(R.string.scores_Unit_mmoll),ctx.getString(R.string.scores_Unit_mgdl),18.01891802d);
        AddOneValue(ScoreHOMAIR,1,ctx.getString(R.string.scores_HomaIR_FastingInsulin),ScoreTypeValue,-1,-1,-1,-1,ctx.getString(R.string.scores_Unit_muuml),"",1d);
        AddOneValue(ScoreHOMAIR,2,ctx.getString(R.string.scores_Score),ScoreTypeResult,-1,-1,-1,-1,"","",1d);
    }

    /**
     * Multiplies fasting insulin by fasting glucose, divides by 22.5 and rounds to two decimals
     * for the cell with id 102.
     */
    private static void CalcScoreHOMAIR(Context ctx, View v) {
        Double FastingGlucose,FastingInsulin;
        Double HomaScore;
        EditText EditText1;
        TextView TextView1;

        // get values
        EditText1 = (EditText) v.findViewById(100+ScoreHOMAIR[1].idValue);
        // Insulin is read before glucose; each field is found by its own id, so the order has no
        // effect.
        FastingInsulin=Double.parseDouble(EditText1.getText().toString());
        EditText1 = (EditText) v.findViewById(100+ScoreHOMAIR[0].idValue);
        FastingGlucose=Double.parseDouble(EditText1.getText().toString());

        // Insulin x Glucose / 22.5
        HomaScore=FastingInsulin*FastingGlucose/22.5;
        // Worked example: insulin 10 and glucose 5 give 50 / 22.5 = 2.222…, shown as 2.22.
        HomaScore=(double)Math.round((HomaScore)*100d)/100d;

        // display
        ScoreHOMAIR[2].floatValue=HomaScore;
        TextView1 = (TextView) v.findViewById(100+ScoreHOMAIR[2].idValue);
        TextView1.setText(HomaScore.toString());
    }

    // Lille
    public static void InitializeLille(Context ctx) {
        // Seven slots: age, day-0 albumin, day-7 bilirubin, creatinine, day-0 bilirubin,
        // prothrombin time and the result last. The two bilirubin rows sit apart at 2 and 4.
        ScoreLille=new ScoreCalcRec[7];        
        AddOneValue(ScoreLille,0,ctx.getString(R.string.scores_Lille_Age),ScoreTypeValue,-1,-1,-1,-1,ctx.getString(R.string.scores_Unit_Years),"",1d);
        AddOneValue(ScoreLille,1,ctx.getString(R.string.scores_Lille_AlbuminDay0),ScoreTypeValue,-1,-1,-1,-1,ctx.getString(R.string.scores_Unit_gl),"",1d);
        AddOneValue(ScoreLille,2,ctx.getString(R.string.scores_Lille_BilirubinDay7),ScoreTypeValue,-1,-1,-1,-1,ctx.getString(R.string.scores_Unit_mumoll),ctx.getString(R.string.scores_Unit_mgdl),0.058479532d);
        AddOneValue(ScoreLille,3,ctx.getString(R.string.scores_Lille_Creatinine),ScoreTypeValue,-1,-1,-1,-1,ctx.getString(R.string.scores_Unit_mgdl),ctx.getString(R.string.scores_Unit_mumoll),88.4d);
        AddOneValue(ScoreLille,4,ctx.getString(R.string.scores_Lille_BilirubinDay0),ScoreTypeValue,-1,-1,-1,-1,ctx.getString(R.string.scores_Unit_mumoll),ctx.getString(R.string.scores_Unit_mgdl),0.058479532d);
        AddOneValue(ScoreLille,5,ctx.getString(R.string.scores_Lille_ProthrombinTime),ScoreTypeValue,-1,-1,-1,-1,ctx.getString(R.string.scores_Unit_s),"",1d);
        AddOneValue(ScoreLille,6,ctx.getString(R.string.scores_Score),ScoreTypeResult,-1,-1,-1,-1,"","",1d);
    }

    /**
     * Builds a linear score R from the six inputs and passes it through a logistic step, giving a
     * value between 0 and 1 rounded to two decimals.
     */
    private static void CalcScoreLille(Context ctx, View v) {
        Double Age;
        Double AlbuminDay0;
        Double BilirubinDay7;
        Double Creatinine;
        Double BilirubinDay0;
        Double ProthrombinTime;
        Double RenalInsufficiency;
        Double R;
        Double LilleScore;
        EditText EditText1;
        TextView TextView1;

        // get values
        EditText1 = (EditText) v.findViewById(100+ScoreLille[0].idValue);
        Age=Double.parseDouble(EditText1.getText().toString());
        EditText1 = (EditText) v.findViewById(100+ScoreLille[1].idValue);
        AlbuminDay0=Double.parseDouble(EditText1.getText().toString());
        EditText1 = (EditText) v.findViewById(100+ScoreLille[2].idValue);
        BilirubinDay7=Double.parseDouble(EditText1.getText().toString());
        EditText1 = (EditText) v.findViewById(100+ScoreLille[3].idValue);
        Creatinine=Double.parseDouble(EditText1.getText().toString());
        EditText1 = (EditText) v.findViewById(100+ScoreLille[4].idValue);
        BilirubinDay0=Double.parseDouble(EditText1.getText().toString());
        EditText1 = (EditText) v.findViewById(100+ScoreLille[5].idValue);
        ProthrombinTime=Double.parseDouble(EditText1.getText().toString());

        // renal insufficiency when creatinine > 1.3 mg/dl
        RenalInsufficiency=1d;
        // The renal term is binary: creatinine above 1.3 keeps 1, while 1.3 itself or less sets 0
        // and removes the 0.206 deduction from R.
        if(Creatinine<=1.3) {RenalInsufficiency=0d;};

        // The bilirubin change enters as day 0 minus day 7, so a falling value raises R. Day-0
        // bilirubin also has its own negative term.
        R=3.19
            -Age*0.101
                +AlbuminDay0*0.147
                    +(BilirubinDay0-BilirubinDay7)*0.0165
                        -RenalInsufficiency*0.206
                            -BilirubinDay0*0.0065
                                -ProthrombinTime*0.0096;

        // exp(-R) / (1 + exp(-R))
        LilleScore=Math.exp(-R)/(Math.exp(-R)+1d);
        // R = 0 gives 0.5. Example: age 50, albumin 30, bilirubin 200 on day 0 and 150 on day 7,
        // creatinine 1.0 and prothrombin time 15 give R = 3.19 - 5.05 + 4.41 + 0.825 - 0 - 1.3 -
        // 0.144 = 1.931. Then e^-R ≈ 0.1450 and the score is 0.1450/1.1450 ≈ 0.127, shown as 0.13.
        LilleScore=(double)Math.round((LilleScore)*100d)/100d;

        // display
        ScoreLille[6].floatValue=LilleScore;
        TextView1 = (TextView) v.findViewById(100+ScoreLille[6].idValue);
        TextView1.setText(LilleScore.toString());
    }

    // Maddrey Discriminant Function
    public static void InitializeMaddrey(Context ctx) {
        // Four slots: patient prothrombin time, control time, bilirubin and the result. The row
        // names come from the same string resources as the modified variant.
        ScoreMaddrey=new ScoreCalcRec[4];        
        AddOneValue(ScoreMaddrey,0,ctx.getString(R.string.scores_MaddreyModified_ProthrombinTime),ScoreTypeValue,-1,-1,-1,-1,ctx.getString(R.string.scores_Unit_s),"",1d);
        AddOneValue(ScoreMaddrey,1,ctx.getString(R.string.scores_MaddreyModified_ProthrombinTimeControl),ScoreTypeValue,-1,-1,-1,-1,ctx.getString(R.string.scores_Unit_s),"",1d);
        AddOneValue(ScoreMaddrey,2,ctx.getString(R.string.scores_MaddreyModified_Bilirubin),ScoreTypeValue,-1,-1,-1,-1,ctx.getString(R.string.scores_Unit_mgdl),ctx.getString(R.string.scores_Unit_mumoll),17.1d);
        AddOneValue(ScoreMaddrey,3,ctx.getString(R.string.scores_Score),ScoreTypeResult,-1,-1,-1,-1,"","",1d);
    }

    /**
     * Computes 4.6 times the prothrombin-time difference plus bilirubin and shows it rounded to
     * two decimals in the cell with id 103.
     */
    private static void CalcScoreMaddrey(Context ctx, View v) {
        Double ProthrombinTimePatient_s;
        Double ProthrombinTimeControl_s;
        Double BilirubinMgdl;
        Double MaddreyScore;
        Double MaddreyScoreDisplay;
        EditText EditText1;
        TextView TextView1;

        // get values
        EditText1 = (EditText) v.findViewById(100+ScoreMaddrey[0].idValue);
        ProthrombinTimePatient_s=Double.parseDouble(EditText1.getText().toString());
        EditText1 = (EditText) v.findViewById(100+ScoreMaddrey[1].idValue);
        ProthrombinTimeControl_s=Double.parseDouble(EditText1.getText().toString());
        EditText1 = (EditText) v.findViewById(100+ScoreMaddrey[2].idValue);
        BilirubinMgdl=Double.parseDouble(EditText1.getText().toString());
        
        // Example: patient 20 s, control 12 s and bilirubin 5 give 4.6 × 8 + 5 = 41.8. A patient
        // time shorter than the control makes the first term negative.
        MaddreyScore=4.6*(ProthrombinTimePatient_s-ProthrombinTimeControl_s)+BilirubinMgdl;
        // The rounded copy is what gets stored and displayed; MaddreyScore keeps the unrounded
        // value only inside this method.
        MaddreyScoreDisplay=(double)Math.round((MaddreyScore)*100d)/100d;
        
        // display
        ScoreMaddrey[3].floatValue=MaddreyScoreDisplay;
        TextView1 = (TextView) v.findViewById(100+ScoreMaddrey[3].idValue);
        TextView1.setText(MaddreyScoreDisplay.toString());
    }

    // Maddrey modified Discriminant Function
    public static void InitializeMaddreyModified(Context ctx) {
        // Same four-slot layout and string resources as the plain Maddrey entry, but a separate
        // array, so results and stored ids never mix between the two.
        ScoreMaddreyModified=new ScoreCalcRec[4];        
        AddOneValue(ScoreMaddreyModified,0,ctx.getString(R.string.scores_MaddreyModified_ProthrombinTime),ScoreTypeValue,-1,-1,-1,-1,ctx.getString(R.string.scores_Unit_s),"",1d);
        AddOneValue(ScoreMaddreyModified,1,ctx.getString(R.string.scores_MaddreyModified_ProthrombinTimeControl),ScoreTypeValue,-1,-1,-1,-1,ctx.getString(R.string.scores_Unit_s),"",1d);
        AddOneValue(ScoreMaddreyModified,2,ctx.getString(R.string.scores_MaddreyModified_Bilirubin),ScoreTypeValue,-1,-1,-1,-1,ctx.getString(R.string.scores_Unit_mgdl),ctx.getString(R.string.scores_Unit_mumoll),17.1d);
        AddOneValue(ScoreMaddreyModified,3,ctx.getString(R.string.scores_Score),ScoreTypeResult,-1,-1,-1,-1,"","",1d);
    }

    private static void CalcScoreMaddreyModified(Context ctx, View v) {
        Double ProthrombinTimePatient_s;
        Double ProthrombinTimeControl_s;
        Double BilirubinMgdl;
        Double MaddreyScore;
        Double MaddreyScoreDisplay;
        EditText EditText1;
        TextView TextView1;

        // get values
        EditText1 = (EditText) v.findViewById(100+ScoreMaddreyModified[0].idValue);
        ProthrombinTimePatient_s=Double.parseDouble(EditText1.getText().toString());
        EditText1 = (EditText) v.findViewById(100+ScoreMaddreyModified[1].idValue);
        ProthrombinTimeControl_s=Double.parseDouble(EditText1.getText().toString());
        EditText1 = (EditText) v.findViewById(100+ScoreMaddreyModified[2].idValue);
        BilirubinMgdl=Double.parseDouble(EditText1.getText().toString());
        
        // The expression is the same as in CalcScoreMaddrey, so the same inputs give the same
        // value, for example 41.8 for 20 s, 12 s and bilirubin 5.
        MaddreyScore=4.6*(ProthrombinTimePatient_s-ProthrombinTimeControl_s)+BilirubinMgdl;
        MaddreyScoreDisplay=(double)Math.round((MaddreyScore)*100d)/100d;
        
        // display
        ScoreMaddreyModified[3].floatValue=MaddreyScoreDisplay;
        TextView1 = (TextView) v.findViewById(100+ScoreMaddreyModified[3].idValue);
        TextView1.setText(MaddreyScoreDisplay.toString());
    }

    // MELD
    public static void InitializeMeld(Context ctx) {
        // Four slots: bilirubin at 0, creatinine at 1, INR at 2 and the result at 3.
        ScoreMeld=new ScoreCalcRec[4];        
        AddOneValue(ScoreMeld,0,ctx.getString(R.string.scores_Meld_SerumBilirubin),ScoreTypeValue,-1,-1,-1,-1,ctx.getString(R.string.scores_Unit_mgdl),ctx.getString(R.string.scores_Unit_mumoll),17.1d);
        // The creatinine row carries bounds 0 to 4 for unit1 and 0 to 350 for unit2. The MELD-Na
        // creatinine row uses the same values.
        AddOneValue(ScoreMeld,1,ctx.getString(R.string.scores_Meld_SerumCreatinine),ScoreTypeValue,0,4,0,350,ctx.getString(R.string.scores_Unit_mgdl),ctx.getString(R.string.scores_Unit_mumoll),88.4d);
        AddOneValue(ScoreMeld,2,ctx.getString(R.string.scores_Meld_INR),ScoreTypeValue,-1,-1,-1,-1,"","",1d);
        AddOneValue(ScoreMeld,3,ctx.getString(R.string.scores_Score),ScoreTypeResult,-1,-1,-1,-1,"","",1d);
    }

    /**
     * Sums weighted natural logarithms of creatinine, bilirubin and INR plus 6.43, then rounds to
     * two decimals for the cell with id 103.
     */
    private static void CalcScoreMeld(Context ctx, View v) {
        Double SerumBilirubin;
        Double SerumCreatinine;
        Double INR;
        Double MeldScore;
        Double MeldScoreDisplay;
        EditText EditText1;
        TextView TextView1;
        
        // get values
        EditText1 = (EditText) v.findViewById(100+ScoreMeld[0].idValue);
        SerumBilirubin=Double.parseDouble(EditText1.getText().toString());
        EditText1 = (EditText) v.findViewById(100+ScoreMeld[1].idValue);
        SerumCreatinine=Double.parseDouble(EditText1.getText().toString());
        EditText1 = (EditText) v.findViewById(100+ScoreMeld[2].idValue);
        INR=Double.parseDouble(EditText1.getText().toString());
        
        // With creatinine, bilirubin and INR all at 1, every log term is 0 and the score is 6.43.
        // Example: creatinine 2 with the others at 1 gives 9.57 × 0.6931 + 6.43 ≈ 13.06. Inputs
        // below 1 give negative terms, and 0 gives -Infinity.
        MeldScore=9.57*Math.log(SerumCreatinine)+
                    3.78*Math.log(SerumBilirubin)+
                       11.2*Math.log(INR)+
                           6.43; 
        MeldScoreDisplay=(double)Math.round((MeldScore)*100d)/100d;
        
        // display
        ScoreMeld[3].floatValue=MeldScoreDisplay;
        TextView1 = (TextView) v.findViewById(100+ScoreMeld[3].idValue);
        TextView1.setText(MeldScoreDisplay.toString());
    }    

    // MELD NA
    public static void InitializeMeldNA(Context ctx) {
        // Five slots: the three MELD inputs at 0 to 2, sodium at 3 and the result at 4.
        ScoreMeldNA=new ScoreCalcRec[5];        
        AddOneValue(ScoreMeldNA,0,ctx.getString(R.string.scores_MeldNA_SerumBilirubin),ScoreTypeValue,-1,-1,-1,-1,ctx.getString(R.string.scores_Unit_mgdl),ctx.getString(R.string.scores_Unit_mumoll),17.1d);
        AddOneValue(ScoreMeldNA,1,ctx.getString(R.string.scores_MeldNA_SerumCreatinine),ScoreTypeValue,0,4,0,350,ctx.getString(R.string.scores_Unit_mgdl),ctx.getString(R.string.scores_Unit_mumoll),88.4d);
        AddOneValue(ScoreMeldNA,2,ctx.getString(R.string.scores_MeldNA_INR),ScoreTypeValue,-1,-1,-1,-1,"","",1d);
        AddOneValue(ScoreMeldNA,3,ctx.getString(R.string.scores_MeldNA_SerumSodium),ScoreTypeValue,-1,-1,-1,-1,ctx.getString(R.string.scores_Unit_mmoll),"",1d);
        AddOneValue(ScoreMeldNA,4,ctx.getString(R.string.scores_Score),ScoreTypeResult,-1,-1,-1,-1,"","",1d);
    }

    /**
     * Computes the plain MELD value, adjusts it for sodium and rounds the adjusted value to two
     * decimals for the cell with id 104.
     */
    private static void CalcScoreMeldNA(Context ctx, View v) {
        Double SerumBilirubin;
        Double SerumCreatinine;
        Double INR;
        Double SerumSodium;
        Double MeldScore;
        Double MeldNAScore;
        Double MeldNAScoreDisplay;
        EditText EditText1;
        TextView TextView1;
        
        // get values
        EditText1 = (EditText) v.findViewById(100+ScoreMeldNA[0].idValue);
        SerumBilirubin=Double.parseDouble(EditText1.getText().toString());
        EditText1 = (EditText) v.findViewById(100+ScoreMeldNA[1].idValue);
        SerumCreatinine=Double.parseDouble(EditText1.getText().toString());
        EditText1 = (EditText) v.findViewById(100+ScoreMeldNA[2].idValue);
        INR=Double.parseDouble(EditText1.getText().toString());

        EditText1 = (EditText) v.findViewById(100+ScoreMeldNA[3].idValue);
        SerumSodium=Double.parseDouble(EditText1.getText().toString());

        // MELDNaScore = MeldScore - (SerumSodium) - (0.025 × MeldScore) × (140 - SerumSodium) + 140
        MeldScore=9.57*Math.log(SerumCreatinine)+
                    3.78*Math.log(SerumBilirubin)+
                       11.2*Math.log(INR)+
                           6.43; 
        // Example: MELD 20 and sodium 130 give 20 - 130 - 0.5 × 10 + 140 = 25. Sodium 140 cancels
        // both correction terms, so the result equals the MELD value.
        MeldNAScore=MeldScore
                        -(SerumSodium)
                          - (0.025*MeldScore)*(140-SerumSodium)
                            + 140;

        // Only the adjusted value is rounded and stored; the intermediate MELD value is not shown.
        MeldNAScoreDisplay=(double)Math.round((MeldNAScore)*100d)/100d;
        
        // display
        ScoreMeldNA[4].floatValue=MeldNAScoreDisplay;
        TextView1 = (TextView) v.findViewById(100+ScoreMeldNA[4].idValue);
        TextView1.setText(MeldNAScoreDisplay.toString());
    }    

    // New Wilson index
    public static void InitializeNewWilsonIndex(Context ctx) {
        // Six slots: bilirubin, INR, AST, white cells and albumin, then the result.
        ScoreNewWilsonIndex=new ScoreCalcRec[6];        
        AddOneValue(ScoreNewWilsonIndex,0,ctx.getString(R.string.scores_NewWilsonIndex_Bilirubin),ScoreTypeValue,-1,-1,-1,-1,ctx.getString(R.string.scores_Unit_mumoll),ctx.getString(R.string.scores_Unit_mgdl),0.058479532d);
        AddOneValue(ScoreNewWilsonIndex,1,ctx.getString(R.string.scores_NewWilsonIndex_INR),ScoreTypeValue,-1,-1,-1,-1,"","",1d);
        AddOneValue(ScoreNewWilsonIndex,2,ctx.getString(R.string.scores_NewWilsonIndex_AST),ScoreTypeValue,-1,-1,-1,-1,ctx.getString(R.string.scores_Unit_IUL),"",1d);
        AddOneValue(ScoreNewWilsonIndex,3,ctx.getString(R.string.scores_NewWilsonIndex_WhiteBloodCells),ScoreTypeValue,-1,-1,-1,-1,ctx.getString(R.string.scores_Unit_109l),ctx.getString(R.string.scores_Unit_cellsmm3),1000d);
        AddOneValue(ScoreNewWilsonIndex,4,ctx.getString(R.string.scores_NewWilsonIndex_SerumAlbumin),ScoreTypeValue,-1,-1,-1,-1,ctx.getString(R.string.scores_Unit_gl),"",1d);
        AddOneValue(ScoreNewWilsonIndex,5,ctx.getString(R.string.scores_Score),ScoreTypeResult,-1,-1,-1,-1,"","",1d);
    }

    /**
     * Maps each of the five entries to 0–4 points with the bands listed in its comment and sums
     * them into a whole-number Double.
     */
    private static void CalcScoreNewWilsonIndex(Context ctx, View v) {
        Double Bilirubin;
        Double INR;
        Double AST;
        Double WhiteBloodCells;
        Double SerumAlbumin;
        Double BilirubinPoints;
        Double INRPoints;
        Double ASTPoints;
        Double WhiteBloodCellsPoints;
        Double SerumAlbuminPoints;
        Double Score;
        EditText EditText1;
        TextView TextView1;

        // get values
        EditText1 = (EditText) v.findViewById(100+ScoreNewWilsonIndex[0].idValue);
        Bilirubin=Double.parseDouble(EditText1.getText().toString());
        EditText1 = (EditText) v.findViewById(100+ScoreNewWilsonIndex[1].idValue);
        INR=Double.parseDouble(EditText1.getText().toString());
        EditText1 = (EditText) v.findViewById(100+ScoreNewWilsonIndex[2].idValue);
        AST=Double.parseDouble(EditText1.getText().toString());
        EditText1 = (EditText) v.findViewById(100+ScoreNewWilsonIndex[3].idValue);
        WhiteBloodCells=Double.parseDouble(EditText1.getText().toString());
        EditText1 = (EditText) v.findViewById(100+ScoreNewWilsonIndex[4].idValue);
        SerumAlbumin=Double.parseDouble(EditText1.getText().toString());

        // Measurement Point value  Pts.
        // Bilirubin (µmol/L)   
        //     <=100           0
        //     >100 <=150      1
        //     >150 <=200      2
        //     >200 <=300      3
        //     >300            4

        // INR  
        //     <=1.29          0
        //      >1.29 <=1.6    1
        //      >1.6 <=1.9     2
        //      >1.9 <=2.4     3
        //      >2.4           4

        // AST (U/L)  
        //     <=100           0
        //     >100 <=150      1
        //     >150 <=300      2
        //     >300 <=400      3
        //     >400            4

        // Leukocytes (g/L)  
        //     <=6.7           0
        //     >6.7 <=8.3      1
        //     >8.3 <=10.3     2
        //     >10.3 <=15.3    3
        //     >15.3           4

        // Serum albumin (g/L)  
        //     <=20           4
        //     >20 <=24       3
        //     >24 <=33       2
        //     >33 <=44       1
        //     >44            0

        if(Bilirubin<=100d) {BilirubinPoints=0d;} else if (Bilirubin<=150d) {BilirubinPoints=1d;}
            else if (Bilirubin<=200) {BilirubinPoints=2d;} else if (Bilirubin<=300) {BilirubinPoints=3d;} else {BilirubinPoints=4d;};
            
        // Every band is closed at its upper limit, so a value equal to a limit takes the lower
        // points. For example, INR 1.29 scores 0 and 1.6 scores 1; bilirubin 100 likewise scores
        // 0.
        if(INR<=1.29d) {INRPoints=0d;} else if (INR<=1.6) {INRPoints=1d;}
            else if (INR<=1.9) {INRPoints=2d;} else if (INR<=2.4) {INRPoints=3d;} else {INRPoints=4d;};

        // AST bands follow the same pattern: 100 or less 0, up to 150 gives 1, up to 300 gives 2,
        // up to 400 gives 3, above 400 gives 4.
        if(AST<=100d) {ASTPoints=0d;} else if (AST<=150) {ASTPoints=1d;}
            else if (AST<=300) {ASTPoints=2d;} else if (AST<=400) {ASTPoints=3d;} else {ASTPoints=4d;};            

        // White-cell limits are 6.7, 8.3, 10.3 and 15.3, compared with the number as typed.
        if(WhiteBloodCells<=6.7d) {WhiteBloodCellsPoints=0d;} else if (WhiteBloodCells<=8.3) {WhiteBloodCellsPoints=1d;}
            else if (WhiteBloodCells<=10.3) {WhiteBloodCellsPoints=2d;} else if (WhiteBloodCells<=15.3) {WhiteBloodCellsPoints=3d;} else {WhiteBloodCellsPoints=4d;};            
            
        // Albumin runs the other way, so the lowest values score 4. Example: 20 scores 4, 30
        // scores 2 and 50 scores 0.
        if(SerumAlbumin<=20d) {SerumAlbuminPoints=4d;} else if (SerumAlbumin<=24) {SerumAlbuminPoints=3d;}
            else if (SerumAlbumin<=33) {SerumAlbuminPoints=2d;} else if (SerumAlbumin<=44) {SerumAlbuminPoints=1d;} else {SerumAlbuminPoints=0d;};
        
        // Five parts of 0 to 4 give a total from 0 to 20; Math.round only converts the sum.
        // Example: bilirubin 120 (1), INR 1.5 (1), AST 90 (0), white cells 9 (2) and albumin 30
        // (2) total 6, shown as 6.0.
        Score=(double)Math.round(
                BilirubinPoints
                    +INRPoints
                        +ASTPoints
                            +WhiteBloodCellsPoints
                                +SerumAlbuminPoints);
        
        // display
        ScoreNewWilsonIndex[5].floatValue=Score;
        TextView1 = (TextView) v.findViewById(100+ScoreNewWilsonIndex[5].idValue);
        TextView1.setText(Score.toString());
   }    

    // SOFA
    public static void InitializeSOFA(Context ctx) {
        // Ten slots: breathing ratio, creatinine, bilirubin, cardiovascular points, platelets,
        // three coma responses, the ventilation yes/no pair and the result.
        ScoreSOFA=new ScoreCalcRec[10];        
        AddOneValue(ScoreSOFA,0,ctx.getString(R.string.scores_Sofa_Breathing),ScoreTypeValue,-1,-1,-1,-1,ctx.getString(R.string.scores_Unit_mmHg),"",1d);
        AddOneValue(ScoreSOFA,1,ctx.getString(R.string.scores_Sofa_SerumCreatinine),ScoreTypeValue,-1,-1,-1,-1,ctx.getString(R.string.scores_Unit_mgdl),ctx.getString(R.string.scores_Unit_mumoll),88.4d);
        AddOneValue(ScoreSOFA,2,ctx.getString(R.string.scores_Sofa_Bilirubin),ScoreTypeValue,-1,-1,-1,-1,ctx.getString(R.string.scores_Unit_mgdl),ctx.getString(R.string.scores_Unit_mumoll),17.1d);
        // Cardiovascular is a number typed into an EditText, with a '...' button added by
        // DrawOneRaw. CalcScoreSOFA adds that integer to the total unchanged.
        AddOneValue(ScoreSOFA,3,ctx.getString(R.string.scores_Sofa_Cardiovascular),ScoreTypeCardiovascular,-1,-1,-1,-1,"","",1d);
        // The calculation compares platelets with raw counts (150000, 100000, 50000, 20000) using
        // the number as typed; the 0.001 factor is stored with the unit labels.
        AddOneValue(ScoreSOFA,4,ctx.getString(R.string.scores_Sofa_Platelets),ScoreTypeValue,-1,-1,-1,-1,ctx.getString(R.string.scores_Unit_cellsmm3),ctx.getString(R.string.scores_Unit_gl),0.001d);
        AddOneValue(ScoreSOFA,5,ctx.getString(R.string.scores_Sofa_EyeOpeningResponse),ScoreTypeEyeResponse,1,4,1,4,ctx.getString(R.string.scores_Unit_points),"",1d);
        AddOneValue(ScoreSOFA,6,ctx.getString(R.string.scores_Sofa_VerbalResponse),ScoreTypeVerbalResponse,1,5,1,5,ctx.getString(R.string.scores_Unit_points),"",1d);
        AddOneValue(ScoreSOFA,7,ctx.getString(R.string.scores_Sofa_MotorResponse),ScoreTypeMotorResponse,1,6,1,6,ctx.getString(R.string.scores_Unit_points),"",1d);
        AddOneValue(ScoreSOFA,8,ctx.getString(R.string.scores_Sofa_MechanicalVentilation),ScoreTypeYesNo,-1,-1,-1,-1,"","",1d);
        AddOneValue(ScoreSOFA,9,ctx.getString(R.string.scores_Score),ScoreTypeResult,-1,-1,-1,-1,"","",1d);
    }

    /**
     * Chains organ points the same way as Apache II: each band adds onto the previous variable, so
     * NeuroPoints ends holding breathing through coma points. The typed cardiovascular points are
     * added last.
     */
    private static void CalcScoreSOFA(Context ctx, View v) {
        Double Bilirubin;
        Double SerumCreatinine;
        Double Platelets;
        Double Breathing;
        Integer Ventilation;
        Integer Cardiovascular;
        Integer EyeResponse;
        Integer MotorResponse;
        Integer VerbalResponse;
        ToggleButton ToggleButton1;
        Integer BreathingPoints,CreatininePoints,BilirubinPoints,PlateletsPoints,NeuroPoints,Score;
        EditText EditText1;
        TextView TextView1;

        // get values
        EditText1 = (EditText) v.findViewById(100+ScoreSOFA[0].idValue);
        Breathing=Double.parseDouble(EditText1.getText().toString());
        EditText1 = (EditText) v.findViewById(100+ScoreSOFA[1].idValue);
        SerumCreatinine=Double.parseDouble(EditText1.getText().toString());
        EditText1 = (EditText) v.findViewById(100+ScoreSOFA[2].idValue);
        Bilirubin=Double.parseDouble(EditText1.getText().toString());
        EditText1 = (EditText) v.findViewById(100+ScoreSOFA[3].idValue);
        // Cardiovascular uses Integer.parseInt, so a decimal entry throws NumberFormatException.
        Cardiovascular=Integer.parseInt(EditText1.getText().toString());
        EditText1 = (EditText) v.findViewById(100+ScoreSOFA[4].idValue);
        Platelets=Double.parseDouble(EditText1.getText().toString());
        EditText1 = (EditText) v.findViewById(100+ScoreSOFA[5].idValue);
        EyeResponse=Integer.parseInt(EditText1.getText().toString());
        EditText1 = (EditText) v.findViewById(100+ScoreSOFA[6].idValue);
        VerbalResponse=Integer.parseInt(EditText1.getText().toString());
        EditText1 = (EditText) v.findViewById(100+ScoreSOFA[7].idValue);
        MotorResponse=Integer.parseInt(EditText1.getText().toString());
        ToggleButton1 = (ToggleButton) v.findViewById(ScoreSOFA[8].idBtn[0]);
        Ventilation=0;
        // Ventilation is 1 when the first button (Yes) is checked. That button starts checked, so
        // an untouched row counts as ventilated.
        if(ToggleButton1.isChecked()) {Ventilation=1; }else {Ventilation=0; };

        // Breathing (PaO2/FiO2 in mm Hg)
        BreathingPoints=0;
        // Above 400 gives 0 and 301–400 gives 1. Ventilation status is only consulted at 300 or
        // below: ventilated, 200 or less gives 3 and 100 or less gives 4.
        if(Breathing>400d) {BreathingPoints=0;}
            else if (Breathing>300d) {BreathingPoints=1;}
                // ventilated
                else if (Ventilation==1) {if(Breathing<=100d) {BreathingPoints=4;} else if(Breathing<=200d) {BreathingPoints=3;} else {BreathingPoints=2;};}
                    // not ventilated
                    else {BreathingPoints=2;};

        // Serum creatinine mg/dL
        if(SerumCreatinine<1.2d) { CreatininePoints=BreathingPoints+0;
        } else if(SerumCreatinine<=1.9d) { CreatininePoints=BreathingPoints+1;
        } else if(SerumCreatinine<=3.4d) { CreatininePoints=BreathingPoints+2;
        } else if(SerumCreatinine<=4.9d) { CreatininePoints=BreathingPoints+3;
        } else { CreatininePoints=BreathingPoints+4;};

        // Bilirubin mg/dL
        if(Bilirubin<1.2d) { BilirubinPoints=CreatininePoints+0;
        } else if(Bilirubin<=1.9d) { BilirubinPoints=CreatininePoints+1;
        } else if(Bilirubin<=5.9d) { BilirubinPoints=CreatininePoints+2;
        } else if(Bilirubin<=11.9d) { BilirubinPoints=CreatininePoints+3;
        } else { BilirubinPoints=CreatininePoints+4;};

        // Platelets (n/mm3)
        if(Platelets>150000d) { PlateletsPoints=BilirubinPoints+0;
        } else if(Platelets>100000d) { PlateletsPoints=BilirubinPoints+1;
        } else if(Platelets>50000d) { PlateletsPoints=BilirubinPoints+2;
        } else if(Platelets>20000d) { PlateletsPoints=BilirubinPoints+3;
        } else { PlateletsPoints=BilirubinPoints+4;};
        
        // Glasgow coma scale
        if(VerbalResponse+MotorResponse+EyeResponse==15) { NeuroPoints=PlateletsPoints+0;
        } else if(VerbalResponse+MotorResponse+EyeResponse>=13) { NeuroPoints=PlateletsPoints+1;
        } else if(VerbalResponse+MotorResponse+EyeResponse>=10) { NeuroPoints=PlateletsPoints+2;
        } else if(VerbalResponse+MotorResponse+EyeResponse>=6) { NeuroPoints=PlateletsPoints+3;
        } else { NeuroPoints=PlateletsPoints+4;};

        // Example: ratio 250 while ventilated (2), creatinine 1.0 (0), bilirubin 2.5 (2),
        // platelets 120000 (1), responses summing to 14 (1) and cardiovascular 1 give 2+0+2+1+1+1
        // = 7.
        Score=NeuroPoints+Cardiovascular;
        
        // display
        ScoreSOFA[9].floatValue=(double)Score;
        TextView1 = (TextView) v.findViewById(100+ScoreSOFA[9].idValue);
        TextView1.setText(Score.toString());
   }    
 
    // Initialize Scores
    public static void InitializeScores(Context ctx) {
        // Initialize all scores
        InitializeABIC(ctx);
        // Each call rebuilds all seventeen arrays, discarding earlier results and stored button
        // ids. The calls are independent of each other, so their order does not matter.
        InitializeApache2(ctx);
        InitializeAPRI(ctx);
        InitializeBMI(ctx);
        InitializeFerenci(ctx);
        InitializeForns(ctx);
        InitializeGFR(ctx);
        InitializeGlasgowAlcoholic(ctx);
        InitializeGlasgowComaScale(ctx);
        InitializeHOMAIR(ctx); 
        InitializeLille(ctx);
        InitializeMaddrey(ctx);
        InitializeMaddreyModified(ctx);
        InitializeMeld(ctx);
        InitializeMeldNA(ctx);
        InitializeNewWilsonIndex(ctx);
        InitializeSOFA(ctx);
    }    
   
    // One single row of the score table (instruments)
    private static TableLayout DrawOneRaw(Context ctx, Integer i, 
            TableLayout tableLayout, ScoreCalcRec[] CurrentScore,
            Integer CellWidth) {
        // Appends one TableRow for CurrentScore[i] to tableLayout and returns that same layout.
        // The columns are: the name at twice the cell width, then the entry widget(s) or the
        // result cell, then unit1, then a "..." button for point-scale and cardiovascular rows.
        // The method also writes the assigned button ids into CurrentScore[i], so it changes the
        // shared array.
        TextView resultView;
        TableRow tableRow;
        EditText EditText1;
        TextView labelView;
        ToggleButton ToggleButton1;
        ToggleButton ToggleButton2;
        ToggleButton ToggleButton3;
        Button selectionButton;
        
        // One Row
        tableRow=new TableRow(ctx);
        // The row id is 10000+i, clear of the 100+i, 200+i, 300+i and 1000+i ids given to widgets
        // inside rows.
        tableRow.setId(i+10000);
        tableRow.setLayoutParams(new TableRow.LayoutParams(
                TableRow.LayoutParams.FILL_PARENT,
                TableRow.LayoutParams.WRAP_CONTENT));
        tableRow.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        tableRow.setPadding(5, 5, 5, 5);
        
        // Name on the left
        labelView = new TextView(ctx);
        labelView.setText(CurrentScore[i].valueName);
        labelView.setLayoutParams(new TableRow.LayoutParams(
                TableRow.LayoutParams.FILL_PARENT,
                TableRow.LayoutParams.WRAP_CONTENT));
        // The name column is twice CellWidth, while each value, result, toggle and unit cell is
        // one CellWidth. A pair row is therefore about five CellWidths wide and a three-button row
        // six.
        labelView.setWidth(CellWidth*2);
        labelView.setPadding(5, 5, 5, 5);
        labelView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        labelView.setTextColor(Color.parseColor("#000000"));
        // The result row's name is bold and sized 20 to match the result cell beside it.
        if(CurrentScore[i].valueType==ScoreTypeResult) {
            labelView.setTypeface(null, Typeface.BOLD);
            labelView.setTextAppearance(ctx, android.R.attr.textAppearanceLarge);
            labelView.setTextSize(20);
        } else {
            labelView.setTextAppearance(ctx, android.R.attr.textAppearanceMedium);
        };
        tableRow.addView(labelView);

        // Entry fields
            // Field to enter value
            if(CurrentScore[i].valueType==ScoreTypeValue 
                    || CurrentScore[i].valueType==ScoreTypeEyeResponse
                    || CurrentScore[i].valueType==ScoreTypeVerbalResponse
                    || CurrentScore[i].valueType==ScoreTypeCardiovascular
                    || CurrentScore[i].valueType==ScoreTypeMotorResponse) { // Value
                // EditText rows cover plain values, the three responses and cardiovascular. These
                // are exactly the types CheckIfAllFieldsFilled inspects, so the two type lists
                // must change together.
                EditText1 = new EditText(ctx);
                // Id 100+i is what the calc methods look up. No text is copied into the record; it
                // is read from this widget when the calculation runs.
                EditText1.setId(100+i);
                EditText1.setLayoutParams(new TableRow.LayoutParams(
                        TableRow.LayoutParams.FILL_PARENT,
                        TableRow.LayoutParams.WRAP_CONTENT));
                EditText1.setWidth(CellWidth);
                EditText1.setPadding(5, 5, 5, 5);
                EditText1.setBackgroundColor(Color.parseColor("#FFC6C6"));
                EditText1.setTextAppearance(ctx, android.R.attr.textAppearanceMedium);
                // The keyboard is numeric with a decimal point but without the signed flag. A lone
                // '.' can still be typed, and Double.parseDouble then throws.
                EditText1.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                EditText1.setTextColor(Color.parseColor("#000000"));
                tableRow.addView(EditText1);
            } else {
                if(CurrentScore[i].valueType == ScoreTypeResult) { // Results
                    resultView = new TextView(ctx);
                    resultView.setId(100+i);
                    // A positive floatValue from an earlier calculation is shown again when the
                    // table is rebuilt. The initial 0, a calculated 0 and negative results leave
                    // the cell empty.
                    if(CurrentScore[i].floatValue>0) {
                        resultView.setText(Double.valueOf(CurrentScore[i].floatValue)
                                .toString());
                    } else {
                        resultView.setText("");
                    };
                    resultView.setLayoutParams(new TableRow.LayoutParams(
                            TableRow.LayoutParams.FILL_PARENT,
                            TableRow.LayoutParams.WRAP_CONTENT));
                    resultView.setWidth(CellWidth);
                    resultView.setPadding(5 , 5, 5, 5);
                    resultView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                    resultView.setTypeface(null, Typeface.BOLD);
                    resultView.setTextAppearance(ctx, android.R.attr.textAppearanceLarge);
                    resultView.setTextSize(20);
                    resultView.setTextColor(Color.parseColor("#000000"));
                    tableRow.addView(resultView);
                } else 
                if(CurrentScore[i].valueType==ScoreType25
                        || CurrentScore[i].valueType==ScoreTypeAbsentPresent
                        || CurrentScore[i].valueType==ScoreTypeMaleFemale
                        || CurrentScore[i].valueType==ScoreTypeBlackOther
                        || CurrentScore[i].valueType==ScoreTypeYesNo) { // Pair of buttons
                    // Two-option rows become two ToggleButtons. nbrBtn is set to 2, and the calc
                    // methods consult only the checked state of the first button.
                    ToggleButton1 = new ToggleButton(ctx);
                    ToggleButton1.setId(100+i);
                    CurrentScore[i].nbrBtn=2;
                    // The first button shares the id pattern 100+i with EditText rows. That cannot
                    // clash, because a row holds either an EditText or toggles, never both.
                    CurrentScore[i].idBtn[0]=100+i;
                    if( CurrentScore[i].valueType==ScoreType25) {
                        ToggleButton1.setText("2");
                        // Caption, on-text and off-text get the same label, so the caption stays
                        // fixed and only the checked state changes when the button is pressed.
                        ToggleButton1.setTextOff("2");
                        ToggleButton1.setTextOn("2");                    } else 
                    if(CurrentScore[i].valueType==ScoreTypeAbsentPresent) {
                        ToggleButton1.setText(ctx.getString(R.string.scores_Unit_Absent));
                        ToggleButton1.setTextOff(ctx.getString(R.string.scores_Unit_Absent));
                        ToggleButton1.setTextOn(ctx.getString(R.string.scores_Unit_Absent));
                    } else 
                    if(CurrentScore[i].valueType==ScoreTypeMaleFemale) {
                        ToggleButton1.setText(ctx.getString(R.string.scores_Unit_Male));
                        ToggleButton1.setTextOff(ctx.getString(R.string.scores_Unit_Male));
                        ToggleButton1.setTextOn(ctx.getString(R.string.scores_Unit_Male));
                    } else 
                    if(CurrentScore[i].valueType==ScoreTypeBlackOther) {
                        ToggleButton1.setText(ctx.getString(R.string.scores_Unit_Black));
                        ToggleButton1.setTextOff(ctx.getString(R.string.scores_Unit_Black));
                        ToggleButton1.setTextOn(ctx.getString(R.string.scores_Unit_Black));
                    } else 
                    if(CurrentScore[i].valueType==ScoreTypeYesNo) {
                        ToggleButton1.setText(ctx.getString(R.string.scores_Unit_Yes));
                        ToggleButton1.setTextOff(ctx.getString(R.string.scores_Unit_Yes));
                        ToggleButton1.setTextOn(ctx.getString(R.string.scores_Unit_Yes));
                    };
                    
                    ToggleButton1.setLayoutParams(new TableRow.LayoutParams(
                            TableRow.LayoutParams.WRAP_CONTENT,
                            TableRow.LayoutParams.WRAP_CONTENT));
                    ToggleButton1.setWidth(CellWidth);
                    ToggleButton1.setPadding(1, 3, 1, 1);
                    ToggleButton1.setTextAppearance(ctx, android.R.attr.textAppearanceSmall);
                    ToggleButton1.setTextColor(Color.parseColor("#000000"));
                    // The first button starts checked and the second unchecked, so an untouched
                    // row counts as the first option: 2, Absent, Male, Black or Yes.
                    ToggleButton1.setChecked(true);
                    tableRow.addView(ToggleButton1);
        
                    ToggleButton2 = new ToggleButton(ctx);
                    // The second id is 200+i. It cannot meet another row's 100+i id while arrays
                    // stay under 100 entries; the largest here has 18.
                    ToggleButton2.setId(100+100+i);
                    CurrentScore[i].idBtn[1]=100+100+i;
                    if( CurrentScore[i].valueType==ScoreType25) {
                        ToggleButton2.setText("5");
                        ToggleButton2.setTextOff("5");
                        ToggleButton2.setTextOn("5");                    } else 
                    if(CurrentScore[i].valueType==ScoreTypeAbsentPresent) {
                        ToggleButton2.setText(ctx.getString(R.string.scores_Unit_Present));
                        ToggleButton2.setTextOff(ctx.getString(R.string.scores_Unit_Present));
                        ToggleButton2.setTextOn(ctx.getString(R.string.scores_Unit_Present));
                    } else 
                    if(CurrentScore[i].valueType==ScoreTypeMaleFemale) {
                        ToggleButton2.setText(ctx.getString(R.string.scores_Unit_Female));
                        ToggleButton2.setTextOff(ctx.getString(R.string.scores_Unit_Female));
                        ToggleButton2.setTextOn(ctx.getString(R.string.scores_Unit_Female));
                    } else 
                    if(CurrentScore[i].valueType==ScoreTypeBlackOther) {
                        ToggleButton2.setText(ctx.getString(R.string.scores_Unit_Other));
                        ToggleButton2.setTextOff(ctx.getString(R.string.scores_Unit_Other));
                        ToggleButton2.setTextOn(ctx.getString(R.string.scores_Unit_Other));
                    } else 
                    if(CurrentScore[i].valueType==ScoreTypeYesNo) {
                        ToggleButton2.setText(ctx.getString(R.string.scores_Unit_No));
                        ToggleButton2.setTextOff(ctx.getString(R.string.scores_Unit_No));
                        ToggleButton2.setTextOn(ctx.getString(R.string.scores_Unit_No));
                    };
                    
                    ToggleButton2.setLayoutParams(new TableRow.LayoutParams(
                            TableRow.LayoutParams.WRAP_CONTENT,
                            TableRow.LayoutParams.WRAP_CONTENT));
                    ToggleButton2.setWidth(CellWidth);
                    ToggleButton2.setPadding(1, 3, 1, 1);
                    ToggleButton2.setTextAppearance(ctx, android.R.attr.textAppearanceSmall);
                    ToggleButton2.setTextColor(Color.parseColor("#000000"));
                    ToggleButton2.setChecked(false);
                    tableRow.addView(ToggleButton2);
                } else if(CurrentScore[i].valueType==ScoreTypeNone12) { // Set of 3 buttons
                    ToggleButton1 = new ToggleButton(ctx);
                    ToggleButton1.setId(100+i);
                    // The three-button row records nbrBtn 3 and ids 100+i, 200+i and 300+i, for
                    // example 106, 206 and 306 for the Ferenci mutation row.
                    CurrentScore[i].nbrBtn=3;
                    CurrentScore[i].idBtn[0]=100+i;
                    ToggleButton1.setText(ctx.getString(R.string.scores_Unit_None));
                    ToggleButton1.setTextOff(ctx.getString(R.string.scores_Unit_None));
                    ToggleButton1.setTextOn(ctx.getString(R.string.scores_Unit_None));
                    ToggleButton1.setLayoutParams(new TableRow.LayoutParams(
                            TableRow.LayoutParams.WRAP_CONTENT,
                            TableRow.LayoutParams.WRAP_CONTENT));
                    ToggleButton1.setWidth(CellWidth);
                    ToggleButton1.setPadding(1, 3, 1, 1);
                    ToggleButton1.setTextAppearance(ctx, android.R.attr.textAppearanceSmall);
                    ToggleButton1.setTextColor(Color.parseColor("#000000"));
                    // None starts checked and the other two unchecked, so the default row scores 0
                    // in CalcScoreFerenci.
                    ToggleButton1.setChecked(true);
                    tableRow.addView(ToggleButton1);
                
                    ToggleButton2 = new ToggleButton(ctx);
                    ToggleButton2.setId(200+i);
                    CurrentScore[i].idBtn[1]=200+i;
                    ToggleButton2.setText(ctx.getString(R.string.scores_Unit_1));
                    ToggleButton2.setTextOff(ctx.getString(R.string.scores_Unit_1));
                    ToggleButton2.setTextOn(ctx.getString(R.string.scores_Unit_1));;                    
                    ToggleButton2.setLayoutParams(new TableRow.LayoutParams(
                            TableRow.LayoutParams.WRAP_CONTENT,
                            TableRow.LayoutParams.WRAP_CONTENT));
                    ToggleButton2.setWidth(CellWidth);
                    ToggleButton2.setPadding(1, 3, 1, 1);
                    ToggleButton2.setTextAppearance(ctx, android.R.attr.textAppearanceSmall);
                    ToggleButton2.setTextColor(Color.parseColor("#000000"));
                    ToggleButton2.setChecked(false);
                    tableRow.addView(ToggleButton2);
                
                    ToggleButton3 = new ToggleButton(ctx);
                    ToggleButton3.setId(300+i);
                    CurrentScore[i].idBtn[2]=300+i;
                    ToggleButton3.setText(ctx.getString(R.string.scores_Unit_2));
                    ToggleButton3.setTextOff(ctx.getString(R.string.scores_Unit_2));
                    ToggleButton3.setTextOn(ctx.getString(R.string.scores_Unit_2));;  
                    ToggleButton3.setLayoutParams(new TableRow.LayoutParams(
                            TableRow.LayoutParams.WRAP_CONTENT,
                            TableRow.LayoutParams.WRAP_CONTENT));
                    ToggleButton3.setWidth(CellWidth);
                    ToggleButton3.setPadding(1, 3, 1, 1);
                    ToggleButton3.setTextAppearance(ctx, android.R.attr.textAppearanceSmall);
                    ToggleButton3.setTextColor(Color.parseColor("#000000"));
                    ToggleButton3.setChecked(false);
                    tableRow.addView(ToggleButton3);
                };
            };
        
        // units
        labelView = new TextView(ctx);
        // Only unit1 is shown; unit2 and the conversion factor stay in the record without a widget
        // here.
        labelView.setText(CurrentScore[i].unit1);
        labelView.setLayoutParams(new TableRow.LayoutParams(
                    TableRow.LayoutParams.FILL_PARENT,
                    TableRow.LayoutParams.WRAP_CONTENT));
        labelView.setWidth(CellWidth);
        labelView.setPadding(5, 5, 5, 5);
        labelView.setTextAppearance(ctx, android.R.attr.textAppearanceMedium);
        labelView.setTextColor(Color.parseColor("#000000"));
        tableRow.addView(labelView);
             
        // Add selection button for response and cardiovascular entries
        if(CurrentScore[i].valueType==ScoreTypeEyeResponse 
                || CurrentScore[i].valueType==ScoreTypeVerbalResponse
                || CurrentScore[i].valueType==ScoreTypeMotorResponse
                || CurrentScore[i].valueType==ScoreTypeCardiovascular) {
            // The three response types and cardiovascular get a narrow '...' button with id
            // 1000+i, saved in idUnitBtn1. No click listener is attached in this class.
            selectionButton = new Button(ctx);
            selectionButton.setId(1000+i);
            CurrentScore[i].idUnitBtn1=1000+i;
            selectionButton.setText("...");
            selectionButton.setLayoutParams(new TableRow.LayoutParams(
                    TableRow.LayoutParams.WRAP_CONTENT,
                        TableRow.LayoutParams.WRAP_CONTENT));
            selectionButton.setWidth(10);
            selectionButton.setPadding(1, 1, 1, 1);
            selectionButton.setTextAppearance(ctx, android.R.attr.textAppearanceSmall);
            selectionButton.setTextColor(Color.parseColor("#000000"));  
            tableRow.addView(selectionButton);  
        };

        // Each call appends exactly one row, so drawing the same array twice into one layout
        // duplicates rows and their ids.
        tableLayout.addView(tableRow, new TableLayout.LayoutParams(
                TableLayout.LayoutParams.WRAP_CONTENT, TableLayout.LayoutParams.WRAP_CONTENT));
        // Returns the same layout object it received, so callers may reassign it as DrawScore
        // does.
        return(tableLayout);
    }
   
    // Table containing the score calc (entry, results)
    public static TableLayout DrawScore(Context ctx,
            TableLayout tableLayout, Integer ScoreID, Integer CellWidth) {
        
        // Draw each entry
        switch(ScoreID) {
            // Each case draws the whole array in index order, so the result row comes last. The
            // array must be initialized first, or reading .length on the null field throws
            // NullPointerException.
            case ApplConstants.Score_BMI: // BMI
                for(int i=0;i<ScoreBMI.length;i++) {
                    tableLayout=DrawOneRaw(ctx,i,tableLayout,ScoreBMI,CellWidth);
                };
                break;
            case ApplConstants.Score_HOMAIR: // HOMA-IR
                for(int i=0;i<ScoreHOMAIR.length;i++) {
                    tableLayout=DrawOneRaw(ctx,i,tableLayout,ScoreHOMAIR,CellWidth);
                };
                break;
            case ApplConstants.Score_ABIC: // ABIC
                for(int i=0;i<ScoreABIC.length;i++) {
                    tableLayout=DrawOneRaw(ctx,i,tableLayout,ScoreABIC,CellWidth);
                };
                break;
            case ApplConstants.Score_APRI: // APRI
                for(int i=0;i<ScoreAPRI.length;i++) {
                    tableLayout=DrawOneRaw(ctx,i,tableLayout,ScoreAPRI,CellWidth);
                };
                break;
            case ApplConstants.Score_Apache2: // Apache2
                for(int i=0;i<ScoreApache2.length;i++) {
                    tableLayout=DrawOneRaw(ctx,i,tableLayout,ScoreApache2,CellWidth);
                };
                break;
            case ApplConstants.Score_Ferenci: // Ferenci
                for(int i=0;i<ScoreFerenci.length;i++) {
                    tableLayout=DrawOneRaw(ctx,i,tableLayout,ScoreFerenci,CellWidth);
                };
                break;
            case ApplConstants.Score_Forns: // Forns
                for(int i=0;i<ScoreForns.length;i++) {
                    tableLayout=DrawOneRaw(ctx,i,tableLayout,ScoreForns,CellWidth);
                };
                break;
            case ApplConstants.Score_GFR: // GFR
                for(int i=0;i<ScoreGFR.length;i++) {
                    tableLayout=DrawOneRaw(ctx,i,tableLayout,ScoreGFR,CellWidth);
                };
                break;
            case ApplConstants.Score_GlasgowAlcoholic: // Glasgow alcoholic hepatitis
                for(int i=0;i<ScoreGlasgowAlcoholic.length;i++) {
                    tableLayout=DrawOneRaw(ctx,i,tableLayout,ScoreGlasgowAlcoholic,
                            CellWidth);
                };
                break;
            case ApplConstants.Score_GlasgowComaScale: // Glasgow coma scale
                for(int i=0;i<ScoreGlasgowComaScale.length;i++) {
                    tableLayout=DrawOneRaw(ctx,i,tableLayout,ScoreGlasgowComaScale,
                            CellWidth);
                };
                break;
            case ApplConstants.Score_Lille: // Lille
                for(int i=0;i<ScoreLille.length;i++) {
                    tableLayout=DrawOneRaw(ctx,i,tableLayout,ScoreLille,
                            CellWidth);
                };
                break;
            case ApplConstants.Score_Maddrey: // Maddrey
                for(int i=0;i<ScoreMaddrey.length;i++) {
                    tableLayout=DrawOneRaw(ctx,i,tableLayout,ScoreMaddrey,
                            CellWidth);
                };
                break;
            case ApplConstants.Score_MaddreyModified: // Maddrey modified
                for(int i=0;i<ScoreMaddreyModified.length;i++) {
                    tableLayout=DrawOneRaw(ctx,i,tableLayout,ScoreMaddreyModified,
                            CellWidth);
                };
                break;
            case ApplConstants.Score_Meld: // MELD
                for(int i=0;i<ScoreMeld.length;i++) {
                    tableLayout=DrawOneRaw(ctx,i,tableLayout,ScoreMeld,
                            CellWidth);
                };
                break;
            case ApplConstants.Score_MeldNA: // MELD NA
                for(int i=0;i<ScoreMeldNA.length;i++) {
                    tableLayout=DrawOneRaw(ctx,i,tableLayout,ScoreMeldNA,
                            CellWidth);
                };
                break;
            case ApplConstants.Score_NewWilsonIndex: // New Wilson index
                for(int i=0;i<ScoreNewWilsonIndex.length;i++) {
                    tableLayout=DrawOneRaw(ctx,i,tableLayout,ScoreNewWilsonIndex,
                            CellWidth);
                };
                break;
            case ApplConstants.Score_SOFA: // SOFA
                for(int i=0;i<ScoreSOFA.length;i++) {
                    tableLayout=DrawOneRaw(ctx,i,tableLayout,ScoreSOFA,
                            CellWidth);
                };
                break;
        };
        // An id matching no case leaves the layout untouched and returns it as is.
        return(tableLayout);
    }
    
    // Check if all fields are filled up for a certain Score Id
    public static Boolean CheckIfAllFieldsFilled(Context ctx,
            ScoreCalcRec[] CurrentScore, View v) {
        Boolean AllFieldFilledUp;
        EditText EditText1;
        AllFieldFilledUp=true;
        
        // Only EditText-backed types are checked; toggle rows always have a state and the result
        // row is skipped. A miss does not stop the loop, but the answer is already false.
        for(int i=0;i < CurrentScore.length;i++) {
            if(CurrentScore[i].valueType==ScoreTypeValue
                    || CurrentScore[i].valueType==ScoreTypeEyeResponse
                    || CurrentScore[i].valueType==ScoreTypeVerbalResponse
                    || CurrentScore[i].valueType==ScoreTypeCardiovascular
                    || CurrentScore[i].valueType==ScoreTypeMotorResponse) { // Value
                EditText1 = (EditText) v.findViewById(100+CurrentScore[i].idValue);
                if(EditText1.getText()==null                    
                         ) {
                    AllFieldFilledUp=false; 
                } else {
                    // Only the empty string fails here. Whitespace or a lone '.' counts as filled,
                    // although Double.parseDouble in the calc methods throws on both.
                    if(EditText1.getText().toString().equals("")) {
                        AllFieldFilledUp=false; 
                    };
                }; 
            }; 
        };
        // Returns true only if every checked box holds some text.
        return(AllFieldFilledUp);
    }
    
    // Returns the Score specified by the Score Id 
    public static ScoreCalcRec[] GetCurrentScore(Integer ScoreID) {
        ScoreCalcRec[] CurrentScore;
        // Uses the same ScoreID cases as DrawScore and CalcScore and returns the live static
        // array, not a copy, so changes through it reach the shared state.
        switch(ScoreID) {
            case ApplConstants.Score_BMI: // BMI
                CurrentScore=ScoreBMI;
                break;
            case ApplConstants.Score_HOMAIR: // HOMA-IR
                CurrentScore=ScoreHOMAIR;
                break;
            case ApplConstants.Score_ABIC: // ABIC
                CurrentScore=ScoreABIC;
                break;
            case ApplConstants.Score_APRI: // APRI
                CurrentScore=ScoreAPRI;
                break;
            case ApplConstants.Score_Apache2: // Apache2
                CurrentScore=ScoreApache2;
                break;
            case ApplConstants.Score_Ferenci: // Ferenci
                CurrentScore=ScoreFerenci;
                break;
            case ApplConstants.Score_Forns: // Forns
                CurrentScore=ScoreForns;
                break;
            case ApplConstants.Score_GFR: // GFR
                CurrentScore=ScoreGFR;
                break;
            case ApplConstants.Score_GlasgowAlcoholic: // Glasgow alcoholic hepatitis
                CurrentScore=ScoreGlasgowAlcoholic;
                break;
            case ApplConstants.Score_GlasgowComaScale: // Glasgow coma scale
                CurrentScore=ScoreGlasgowComaScale;
                break;
            case ApplConstants.Score_Lille: // Lille
                CurrentScore=ScoreLille;
                break;
            case ApplConstants.Score_Maddrey: // Maddrey
                CurrentScore=ScoreMaddrey;
                break;
            case ApplConstants.Score_MaddreyModified: // Maddrey modified
                CurrentScore=ScoreMaddreyModified;
                break;
            case ApplConstants.Score_Meld: // MELD
                CurrentScore=ScoreMeld;
                break;
            case ApplConstants.Score_MeldNA: // MELD NA
                CurrentScore=ScoreMeldNA;
                break;
            case ApplConstants.Score_NewWilsonIndex: // New Wilson index
                CurrentScore=ScoreNewWilsonIndex;
                break;
            case ApplConstants.Score_SOFA: // SOFA
                CurrentScore=ScoreSOFA;
                break;
            default:
                // An unknown id yields null; passing that to CheckIfAllFieldsFilled throws
                // NullPointerException when it reads CurrentScore.length.
                CurrentScore=null;
        };        
        return(CurrentScore);
    }
    
    // Generic function to calculate score
    public static void CalcScore(Context ctx, View v, ScoreCalcRec[] CurrentScore, Integer ScoreID) {
        // Dispatches on ScoreID to the matching calc method. An unknown id does nothing, leaving
        // the result cell as it was.
        switch(ScoreID) {
            case ApplConstants.Score_BMI: // BMI
                CalcScoreBMI(ctx, v);
                break;
            case ApplConstants.Score_HOMAIR: // HOMA-IR
                CalcScoreHOMAIR(ctx, v);
                break;
            case ApplConstants.Score_ABIC: // ABIC
                CalcScoreABIC(ctx, v);
                break;
            case ApplConstants.Score_APRI: // APRI
                CalcScoreAPRI(ctx, v);
                break;
            case ApplConstants.Score_Apache2: // Apache2
                CalcScoreApache2(ctx, v);
                break;
            case ApplConstants.Score_Ferenci: // Ferenci
                CalcScoreFerenci(ctx, v);
                break;
            case ApplConstants.Score_Forns: // Forns
                CalcScoreForns(ctx, v);
                break;
            case ApplConstants.Score_GFR: // GFR
                CalcScoreGFR(ctx, v);
                break;
            case ApplConstants.Score_GlasgowAlcoholic: // Glasgow alcoholic hepatitis
                CalcScoreGlasgowAlcoholic(ctx, v);
                break;
            case ApplConstants.Score_GlasgowComaScale: // Glasgow coma scale
                CalcScoreGlasgowComaScale(ctx, v);
                break;
            case ApplConstants.Score_Lille: // Lille
                CalcScoreLille(ctx, v);
                break;
            case ApplConstants.Score_Maddrey: // Maddrey
                CalcScoreMaddrey(ctx, v);
                break;
            case ApplConstants.Score_MaddreyModified: // Maddrey modified
                CalcScoreMaddreyModified(ctx, v);
                break;
            case ApplConstants.Score_Meld: // MELD
                CalcScoreMeld(ctx, v);
                break;
            case ApplConstants.Score_MeldNA: // MELD NA
                CalcScoreMeldNA(ctx, v);
                break;
            case ApplConstants.Score_NewWilsonIndex: // New Wilson index
                CalcScoreNewWilsonIndex(ctx, v);
                break;
            case ApplConstants.Score_SOFA: // SOFA
                CalcScoreSOFA(ctx, v);
                break;
        };        
    }
}
