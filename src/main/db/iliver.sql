-- iLiver content database (schema and short English sample content, not clinical advice).
-- Column order follows the COL_/NUM_ constants of DataBaseHelper. FTS3_Search is created by the app.
-- Rebuild src/main/assets/db/iliver.db with build.sh. Language 0 (English), item versions 1.
PRAGMA page_size = 1024;
PRAGMA user_version = 1;
BEGIN TRANSACTION;

CREATE TABLE android_metadata (locale TEXT);
INSERT INTO android_metadata VALUES('en_US');

CREATE TABLE ParentDisease (
	parentId INTEGER PRIMARY KEY,
	name TEXT,
	shortDescription TEXT,
	description TEXT);

CREATE TABLE DiseaseApproved (
	idDiseaseApproved INTEGER PRIMARY KEY AUTOINCREMENT,
	diseaseName TEXT,
	definitionText TEXT,
	symptomsText TEXT,
	signsText TEXT,
	chronologyText TEXT,
	diagnosisText TEXT,
	laboratoryText TEXT,
	endoscopyText TEXT,
	radiologyText TEXT,
	histologyText TEXT,
	otherProceduresText TEXT,
	differentialDiagnosisText TEXT,
	clinicalCourseText TEXT,
	generalMeasuresText TEXT,
	indicationsText TEXT,
	precautionsText TEXT,
	linksOfInterest TEXT,
	commercialRelationships TEXT,
	nocommercialRelationShips TEXT,
	unapproved INTEGER,
	State_idState INTEGER,
	authorTitle TEXT,
	authorFirstname TEXT,
	authorSurname TEXT,
	authorEmail TEXT,
	authorTel TEXT,
	authorInstitution TEXT,
	authorAddress TEXT,
	authorZip TEXT,
	authorCity TEXT,
	authorCountry TEXT,
	creationDate TEXT,
	changeDate TEXT,
	creatorID INTEGER,
	modifierID INTEGER,
	versionNumber INTEGER,
	position INTEGER,
	image TEXT,
	originalName TEXT,
	originalPath TEXT,
	legend TEXT,
	shortDescription TEXT,
	algorithmsText TEXT,
	approvedBy TEXT,
	approvedDate TEXT,
	parentID INTEGER);

CREATE TABLE DiseaseApprovedScores (
	idScore INTEGER,
	idDisease INTEGER);

CREATE TABLE Score (
	idScore INTEGER PRIMARY KEY AUTOINCREMENT,
	description TEXT,
	reference TEXT,
	creationDate TEXT,
	changeDate TEXT,
	creatorId INTEGER,
	modifierId INTEGER,
	versionNumber INTEGER,
	scoreName TEXT,
	position INTEGER,
	isCalculable INTEGER);

CREATE TABLE DrugApproved (
	idDrugApproved INTEGER PRIMARY KEY AUTOINCREMENT,
	name TEXT,
	indicationsText TEXT,
	posologyText TEXT,
	interactionsText TEXT,
	sideEffectsText TEXT,
	precautionsText TEXT,
	idDisease INTEGER,
	creationDate TEXT,
	changeDate TEXT,
	creatorId INTEGER,
	modifierId INTEGER,
	versionNumber INTEGER,
	position INTEGER);

CREATE TABLE SpecificMeasureApproved (
	idSpecificMeasureApproved INTEGER PRIMARY KEY AUTOINCREMENT,
	name TEXT,
	shortDescriptionText TEXT,
	indicationsText TEXT,
	precautionsText TEXT,
	idDisease INTEGER,
	creationDate TEXT,
	changeDate TEXT,
	creatorId INTEGER,
	modifierId INTEGER,
	versionNumber INTEGER,
	position INTEGER);

CREATE TABLE LinkOfInterestApproved (
	idLinkOfInterestApproved INTEGER PRIMARY KEY AUTOINCREMENT,
	url TEXT,
	urlDescription TEXT,
	urlText TEXT,
	idDisease INTEGER,
	creationDate TEXT,
	changeDate TEXT,
	creatorId INTEGER,
	modifierId INTEGER,
	versionNumber INTEGER,
	position INTEGER);

CREATE TABLE DifferentialDiagnosisUrlApproved (
	idDifferentialDiagnosisUrlApproved INTEGER PRIMARY KEY AUTOINCREMENT,
	url TEXT,
	urlDescription TEXT,
	urlText TEXT,
	idDisease INTEGER,
	creationDate TEXT,
	changeDate TEXT,
	creatorId INTEGER,
	modifierId INTEGER,
	versionNumber INTEGER,
	position INTEGER);

-- typeImage: ApplConstants.Image_* (2 = score, otherIdReference = idScore); drug 8 and measure 17 use
-- otherIdReference = drug / measure id; chapter images use 0. Files: <applicationDataFile>/images/<image>.
CREATE TABLE ImageApproved (
	idImage INTEGER PRIMARY KEY AUTOINCREMENT,
	image TEXT,
	originalName TEXT,
	originalPath TEXT,
	legend TEXT,
	position INTEGER,
	state INTEGER,
	idDisease INTEGER,
	creationDate TEXT,
	changeDate TEXT,
	creatorId INTEGER,
	modifierId INTEGER,
	versionNumber INTEGER,
	typeImage INTEGER,
	otherIdReference INTEGER,
	imgOrientation INTEGER,
	imgTable INTEGER);

-- Row 1 holds the transplantation chapter (pseudo-disease 1000) as JSON, read by InitTransplantationFromJason.
CREATE TABLE OtherElement (
	idOtherElement INTEGER PRIMARY KEY AUTOINCREMENT,
	otherElementData TEXT);

-- ---------------------------------------------------------------- parents
INSERT INTO ParentDisease VALUES
(1, 'Cholestatic liver diseases', 'Diseases of the bile ducts', '<p>Chronic diseases with impaired bile flow (cholestasis).</p>'),
(2, 'Viral hepatitis', 'Chronic hepatitis caused by viruses', '<p>Chronic liver inflammation caused by hepatitis viruses.</p>');

-- ---------------------------------------------------------------- diseases
-- parentID 0 = top level. Ids: 11, 12 (parent 1), 21, 22 (parent 2), 31, 32, 33 (no parent).
INSERT INTO DiseaseApproved (idDiseaseApproved, diseaseName, parentID, position, shortDescription,
	definitionText, symptomsText, signsText, chronologyText, diagnosisText, laboratoryText, endoscopyText,
	radiologyText, histologyText, otherProceduresText, differentialDiagnosisText, clinicalCourseText,
	generalMeasuresText, indicationsText, precautionsText, linksOfInterest, algorithmsText,
	image, originalName, legend) VALUES
(11, 'Primary biliary cholangitis', 1, 1, 'Autoimmune destruction of small bile ducts',
'<p>Primary biliary cholangitis (PBC) is a chronic autoimmune disease that destroys the small intrahepatic bile ducts and leads to chronic cholestasis.</p>',
'<p>Fatigue and pruritus; many patients have no symptoms at diagnosis.</p>',
'<p>Xanthelasma and scratch marks; jaundice and hepatomegaly in advanced disease.</p>',
'<p>Slowly progressive over years; most patients are women aged 40 to 60.</p>',
'<p>Raised alkaline phosphatase with antimitochondrial antibodies confirms the diagnosis.</p>',
'<p>Alkaline phosphatase and GGT raised, AMA-M2 positive, IgM raised.</p>',
'<p>Upper endoscopy screens for varices once cirrhosis is present.</p>',
'<p>Ultrasound excludes extrahepatic obstruction; elastography grades fibrosis.</p>',
'<p>Florid duct lesion with lymphocytic cholangitis and ductopenia.</p>',
'<p>Bone densitometry at diagnosis, as osteoporosis is frequent.</p>',
'<p>Consider primary sclerosing cholangitis, drug-induced cholestasis and autoimmune hepatitis.</p>',
'<p>Most patients responding to ursodeoxycholic acid have a normal life expectancy.</p>',
'<p>Vitamin D and calcium, treatment of pruritus, regular fibrosis assessment.</p>',
'<p>Ursodeoxycholic acid is first-line treatment for every patient.</p>',
'<p>Second-line drugs need caution in advanced cirrhosis.</p>',
'<p>Guidelines and patient information on PBC.</p>',
'<p>AMA positive and alkaline phosphatase raised: start ursodeoxycholic acid and assess response at 12 months.</p>',
'pbc_definition.png', 'pbc_definition.png', 'Small bile duct loss'),
(12, 'Primary sclerosing cholangitis', 1, 2, 'Fibrosing inflammation of large bile ducts',
'<p>Primary sclerosing cholangitis (PSC) is a chronic cholestasis caused by fibrosing inflammation of the intra- and extrahepatic bile ducts.</p>',
'<p>Fatigue, pruritus and episodes of fever with right upper quadrant pain.</p>',
'<p>Jaundice during cholangitis; signs of inflammatory bowel disease.</p>',
'<p>Usually diagnosed in men aged 30 to 40; progresses over one to two decades.</p>',
'<p>Cholangiography showing strictures and beading of the bile ducts.</p>',
'<p>Raised alkaline phosphatase, p-ANCA often positive, IgG4 to exclude IgG4 disease.</p>',
'<p>Colonoscopy at diagnosis, as most patients have ulcerative colitis.</p>',
'<p>MRCP shows multifocal strictures with a beaded pattern.</p>',
'<p>Onion-skin periductal fibrosis; biopsy only for small-duct PSC.</p>',
'<p>ERCP with brushing cytology for dominant strictures.</p>',
'<p>Consider secondary sclerosing cholangitis and IgG4-related cholangitis.</p>',
'<p>Progressive disease with a high risk of cholangiocarcinoma.</p>',
'<p>Yearly ultrasound of the gallbladder and colonoscopy surveillance.</p>',
'<p>No drug improves survival; pruritus is treated symptomatically.</p>',
'<p>High-dose ursodeoxycholic acid should be avoided.</p>',
'<p>Guidelines on PSC and cholangiocarcinoma surveillance.</p>',
'<p>New stricture: MRCP, then ERCP with brushing if dominant.</p>',
'', '', ''),
(21, 'Chronic hepatitis B', 2, 1, 'Persistent hepatitis B virus infection',
'<p>Chronic hepatitis B is an HBsAg persistence of more than six months with variable liver inflammation.</p>',
'<p>Mostly silent; fatigue and malaise during flares.</p>',
'<p>Often normal; stigmata of chronic liver disease in cirrhosis.</p>',
'<p>Phases from immune tolerance to inactive carriage, with possible reactivation.</p>',
'<p>HBsAg positive for over six months, plus HBeAg and HBV DNA to define the phase.</p>',
'<p>HBsAg, HBeAg, anti-HBe, HBV DNA viral load and ALT.</p>',
'<p>Variceal screening in cirrhosis.</p>',
'<p>Ultrasound every six months for hepatocellular carcinoma surveillance.</p>',
'<p>Ground-glass hepatocytes; grading and staging of inflammation.</p>',
'<p>Transient elastography to estimate fibrosis.</p>',
'<p>Consider hepatitis D coinfection, drug-induced and alcoholic liver disease.</p>',
'<p>Cirrhosis and hepatocellular carcinoma develop in a proportion of untreated patients.</p>',
'<p>Vaccinate contacts, avoid alcohol, screen for HCC.</p>',
'<p>Nucleos(t)ide analogues are given for active hepatitis or cirrhosis.</p>',
'<p>Stopping antivirals may cause severe flares.</p>',
'<p>Guidelines on hepatitis B management.</p>',
'<p>HBsAg positive: measure HBV DNA and ALT, assess fibrosis, then decide on treatment.</p>',
'hbv_definition.png', 'hbv_definition.png', 'Hepatitis B virus particle'),
(22, 'Chronic hepatitis C', 2, 2, 'Persistent hepatitis C virus infection',
'<p>Chronic hepatitis C is HCV RNA persistence for more than six months, curable with direct-acting antivirals.</p>',
'<p>Mostly silent; fatigue is common.</p>',
'<p>Usually none; palpable purpura with cryoglobulinaemia.</p>',
'<p>Fibrosis progresses slowly over decades.</p>',
'<p>Anti-HCV antibodies followed by HCV RNA testing.</p>',
'<p>Anti-HCV, HCV RNA, genotype when needed, ALT.</p>',
'<p>Variceal screening in cirrhosis.</p>',
'<p>Ultrasound for HCC surveillance in cirrhosis.</p>',
'<p>Portal lymphoid aggregates and mild steatosis.</p>',
'<p>Elastography to stage fibrosis before treatment.</p>',
'<p>Consider other causes of chronic hepatitis.</p>',
'<p>Sustained virological response halts progression in most patients.</p>',
'<p>Avoid alcohol, check drug interactions, vaccinate against hepatitis A and B.</p>',
'<p>Pangenotypic direct-acting antivirals for 8 to 12 weeks.</p>',
'<p>Check interactions with proton pump inhibitors and amiodarone.</p>',
'<p>Guidelines on hepatitis C treatment.</p>',
'<p>Anti-HCV positive: confirm HCV RNA, stage fibrosis, treat.</p>',
'', '', ''),
(31, 'Alcoholic hepatitis', 0, 1, 'Acute inflammation due to heavy alcohol use',
'<p>Alcoholic hepatitis is an acute-on-chronic liver injury after heavy alcohol use, with jaundice and high short-term mortality.</p>',
'<p>Rapid onset of jaundice, fever, anorexia and abdominal pain.</p>',
'<p>Jaundice, tender hepatomegaly, ascites and encephalopathy in severe cases.</p>',
'<p>Develops within weeks of heavy drinking; abstinence determines outcome.</p>',
'<p>Clinical diagnosis; severity by the Maddrey discriminant function and MELD.</p>',
'<p>Bilirubin above 3 mg/dl, AST/ALT ratio above 1.5, leukocytosis.</p>',
'<p>Endoscopy to screen for varices once stable.</p>',
'<p>Ultrasound excludes biliary obstruction and hepatocellular carcinoma.</p>',
'<p>Steatosis, ballooning, Mallory-Denk bodies and neutrophil infiltrates.</p>',
'<p>Transjugular biopsy when the diagnosis is uncertain.</p>',
'<p>Consider sepsis, drug-induced liver injury and biliary obstruction.</p>',
'<p>Severe disease carries a high 28-day mortality; the Lille model guides stopping steroids.</p>',
'<p>Abstinence, nutrition, infection screening, prevention of withdrawal.</p>',
'<p>Prednisolone for severe disease with a discriminant function of 32 or more.</p>',
'<p>Exclude infection and gastrointestinal bleeding before steroids.</p>',
'<p>Resources for alcohol-related liver disease.</p>',
'<p>Discriminant function 32 or more: prednisolone, Lille model at day 7.</p>',
'ah_definition.png', 'ah_definition.png', 'Jaundiced sclera'),
(32, 'Non-alcoholic fatty liver disease', 0, 2, 'Fat accumulation without alcohol excess',
'<p>Non-alcoholic fatty liver disease (NAFLD) is hepatic steatosis in the absence of significant alcohol use, linked to the metabolic syndrome.</p>',
'<p>Usually no symptoms; sometimes fatigue or right upper quadrant discomfort.</p>',
'<p>Obesity, central adiposity and acanthosis nigricans.</p>',
'<p>Steatosis may progress to steatohepatitis and fibrosis over years.</p>',
'<p>Imaging shows steatosis; other causes are excluded.</p>',
'<p>Mildly raised ALT, HOMA-IR for insulin resistance.</p>',
'<p>Variceal screening in cirrhosis.</p>',
'<p>Ultrasound shows a bright liver.</p>',
'<p>Macrovesicular steatosis, ballooning and lobular inflammation.</p>',
'<p>Elastography and fibrosis scores to find advanced fibrosis.</p>',
'<p>Consider alcohol, drugs, hepatitis C and Wilson disease.</p>',
'<p>Fibrosis stage predicts liver-related outcomes.</p>',
'<p>Weight loss of 7 to 10 percent and exercise.</p>',
'<p>Vitamin E may be used in non-diabetic steatohepatitis.</p>',
'<p>Avoid long-term high-dose vitamin E.</p>',
'<p>Resources on fatty liver disease.</p>',
'<p>Steatosis found: calculate a fibrosis score, refer if intermediate or high.</p>',
'', '', ''),
(33, 'Wilson disease', 0, 3, 'Inherited copper overload',
'<p>Wilson disease is an autosomal recessive disorder of copper excretion caused by ATP7B mutations.</p>',
'<p>Liver symptoms in children, tremor and psychiatric changes in young adults.</p>',
'<p>Kayser-Fleischer rings, tremor, dysarthria.</p>',
'<p>Presents between 5 and 35 years of age.</p>',
'<p>Low ceruloplasmin, high urinary copper and Kayser-Fleischer rings.</p>',
'<p>Ceruloplasmin, 24-hour urinary copper, Coombs-negative haemolysis.</p>',
'<p>Variceal screening in cirrhosis.</p>',
'<p>Brain MRI for neurological involvement.</p>',
'<p>Hepatic copper content above 250 micrograms per gram dry weight.</p>',
'<p>Slit-lamp examination and ATP7B genetic testing.</p>',
'<p>Consider autoimmune hepatitis and NAFLD.</p>',
'<p>Lifelong treatment gives a good prognosis; acute liver failure needs transplantation.</p>',
'<p>Low copper diet and screening of siblings.</p>',
'<p>Chelators for active disease, zinc for maintenance.</p>',
'<p>Neurological worsening may occur when chelation starts.</p>',
'<p>Patient association and guidelines.</p>',
'<p>Leipzig score of 4 or more confirms the diagnosis.</p>',
'wilson_kayser_fleischer.png', 'wilson_kayser_fleischer.png', 'Kayser-Fleischer ring');

UPDATE DiseaseApproved SET commercialRelationships = 'None declared', nocommercialRelationShips = '1',
	unapproved = 0, State_idState = 3, authorTitle = 'Dr.', authorFirstname = 'Anna', authorSurname = 'Muster',
	authorEmail = 'anna.muster@example.org', authorTel = '+41 00 000 00 00', authorInstitution = 'Example University Hospital',
	authorAddress = 'Sample Street 1', authorZip = '1000', authorCity = 'Sampletown', authorCountry = 'Switzerland',
	creationDate = '2015-01-12 09:00:00', changeDate = '2015-06-01 09:00:00', creatorID = 1, modifierID = 1,
	versionNumber = 1, originalPath = 'PicturesApproved', approvedBy = 'Editorial board', approvedDate = '2015-06-02 09:00:00';

-- ---------------------------------------------------------------- scores (every id handled by ScoresUtils, plus 32 not calculable)
INSERT INTO Score (idScore, scoreName, position, isCalculable, description, reference) VALUES
(1, 'Body mass index (BMI)', 1, 1, '<p>Weight divided by height squared; 25 to 30 is overweight, 30 or more obesity.</p>', 'WHO Technical Report Series 894, 2000.'),
(2, 'HOMA-IR', 2, 1, '<p>Insulin resistance from fasting glucose and insulin; values above 2.5 suggest insulin resistance.</p>', 'Matthews DR et al. Diabetologia 1985;28:412-9.'),
(4, 'ABIC score', 3, 1, '<p>Age, bilirubin, INR and creatinine predict survival in alcoholic hepatitis.</p>', 'Dominguez M et al. Am J Gastroenterol 2008;103:2747-56.'),
(5, 'Lille model', 4, 1, '<p>Response to corticosteroids at day 7 in alcoholic hepatitis; 0.45 or more means non-response.</p>', 'Louvet A et al. Hepatology 2007;45:1348-54.'),
(6, 'Glasgow coma scale', 5, 1, '<p>Eye, verbal and motor responses give 3 to 15 points.</p>', 'Teasdale G, Jennett B. Lancet 1974;2:81-4.'),
(7, 'Glasgow alcoholic hepatitis score', 6, 1, '<p>Age, leukocytes, urea, INR and bilirubin; 9 or more is severe.</p>', 'Forrest EH et al. Gut 2005;54:1174-9.'),
(8, 'Maddrey discriminant function', 7, 1, '<p>4.6 times the prothrombin time prolongation plus bilirubin; 32 or more is severe alcoholic hepatitis.</p>', 'Maddrey WC et al. Gastroenterology 1978;75:193-9.'),
(9, 'APACHE II', 8, 1, '<p>Severity of illness in intensive care from physiology, age and chronic health.</p>', 'Knaus WA et al. Crit Care Med 1985;13:818-29.'),
(10, 'Ferenci score (Leipzig)', 9, 1, '<p>Diagnostic score for Wilson disease; 4 or more makes the diagnosis.</p>', 'Ferenci P et al. Liver Int 2003;23:139-42.'),
(11, 'New Wilson index', 10, 1, '<p>Prognosis of Wilson disease presenting with liver failure; 11 or more predicts death without transplantation.</p>', 'Dhawan A et al. Liver Transpl 2005;11:441-8.'),
(12, 'Glomerular filtration rate (MDRD)', 11, 1, '<p>Estimated GFR from creatinine, age, sex and ethnicity.</p>', 'Levey AS et al. Ann Intern Med 1999;130:461-70.'),
(13, 'SOFA score', 12, 1, '<p>Sequential organ failure assessment over six organ systems.</p>', 'Vincent JL et al. Intensive Care Med 1996;22:707-10.'),
(14, 'APRI', 13, 1, '<p>AST to platelet ratio index; above 1.0 suggests cirrhosis.</p>', 'Wai CT et al. Hepatology 2003;38:518-26.'),
(21, 'Forns index', 14, 1, '<p>Age, platelets, GGT and cholesterol to exclude significant fibrosis.</p>', 'Forns X et al. Hepatology 2002;36:986-92.'),
(23, 'MELD', 15, 1, '<p>Model for end-stage liver disease from creatinine, bilirubin and INR; used for organ allocation.</p>', 'Kamath PS et al. Hepatology 2001;33:464-70.'),
(27, 'Maddrey discriminant function (modified)', 16, 1, '<p>Modified discriminant function; 32 or more selects patients for corticosteroids.</p>', 'Carithers RL et al. Ann Intern Med 1989;110:685-90.'),
(29, 'MELD-Na', 17, 1, '<p>MELD with serum sodium; improves prediction of waiting list mortality.</p>', 'Kim WR et al. N Engl J Med 2008;359:1018-26.'),
(32, 'Child-Turcotte-Pugh', 18, 0, '<p>Bilirubin, albumin, INR, ascites and encephalopathy give class A, B or C.</p>', 'Pugh RN et al. Br J Surg 1973;60:646-9.');
UPDATE Score SET creationDate = '2015-01-12 09:00:00', changeDate = '2015-06-01 09:00:00', creatorId = 1, modifierId = 1, versionNumber = 1;

INSERT INTO DiseaseApprovedScores (idScore, idDisease) VALUES
(14, 11), (23, 11), (23, 12), (32, 12), (14, 21), (21, 21), (14, 22), (21, 22),
(4, 31), (5, 31), (6, 31), (7, 31), (8, 31), (9, 31), (13, 31), (23, 31), (27, 31), (29, 31),
(1, 32), (2, 32), (14, 32), (12, 32), (10, 33), (11, 33), (23, 33);

-- ---------------------------------------------------------------- drugs
INSERT INTO DrugApproved (idDrugApproved, name, indicationsText, posologyText, interactionsText, sideEffectsText, precautionsText, idDisease, position) VALUES
(1, 'Ursodeoxycholic acid', '<p>First-line therapy of PBC.</p>', '<p>13 to 15 mg/kg per day.</p>', '<p>Bile acid sequestrants reduce absorption.</p>', '<p>Weight gain, diarrhoea.</p>', '<p>Separate from cholestyramine by 4 hours.</p>', 11, 1),
(2, 'Obeticholic acid', '<p>PBC with inadequate response to ursodeoxycholic acid.</p>', '<p>5 mg daily, up to 10 mg.</p>', '<p>Bile acid sequestrants.</p>', '<p>Pruritus.</p>', '<p>Contraindicated in decompensated cirrhosis.</p>', 11, 2),
(3, 'Cholestyramine', '<p>Pruritus of cholestasis.</p>', '<p>4 g up to four times daily.</p>', '<p>Binds many drugs; give them apart.</p>', '<p>Bloating, constipation.</p>', '<p>May reduce fat-soluble vitamin absorption.</p>', 12, 1),
(4, 'Entecavir', '<p>Chronic hepatitis B.</p>', '<p>0.5 mg daily.</p>', '<p>Few interactions.</p>', '<p>Headache, fatigue.</p>', '<p>Adjust dose to renal function.</p>', 21, 1),
(5, 'Tenofovir disoproxil', '<p>Chronic hepatitis B.</p>', '<p>245 mg daily.</p>', '<p>Nephrotoxic drugs.</p>', '<p>Renal tubular injury, bone loss.</p>', '<p>Monitor creatinine and phosphate.</p>', 21, 2),
(6, 'Sofosbuvir/velpatasvir', '<p>Chronic hepatitis C, all genotypes.</p>', '<p>One tablet daily for 12 weeks.</p>', '<p>Amiodarone, proton pump inhibitors.</p>', '<p>Headache, fatigue.</p>', '<p>Check for hepatitis B reactivation.</p>', 22, 1),
(7, 'Prednisolone', '<p>Severe alcoholic hepatitis.</p>', '<p>40 mg daily for 28 days.</p>', '<p>NSAIDs raise bleeding risk.</p>', '<p>Infections, hyperglycaemia.</p>', '<p>Stop at day 7 if the Lille model shows non-response.</p>', 31, 1),
(8, 'Vitamin E', '<p>Non-diabetic steatohepatitis.</p>', '<p>800 IU daily.</p>', '<p>Anticoagulants.</p>', '<p>Possible bleeding risk.</p>', '<p>Limited long-term safety data.</p>', 32, 1),
(9, 'D-penicillamine', '<p>Wilson disease, initial chelation.</p>', '<p>750 to 1500 mg daily in divided doses.</p>', '<p>Iron and antacids reduce absorption.</p>', '<p>Rash, proteinuria, cytopenias.</p>', '<p>Start low to limit neurological worsening.</p>', 33, 1),
(10, 'Zinc acetate', '<p>Wilson disease maintenance.</p>', '<p>50 mg elemental zinc three times daily.</p>', '<p>Take apart from chelators.</p>', '<p>Gastric irritation.</p>', '<p>Take on an empty stomach.</p>', 33, 2);
UPDATE DrugApproved SET creationDate = '2015-01-12 09:00:00', changeDate = '2015-06-01 09:00:00', creatorId = 1, modifierId = 1, versionNumber = 1;

-- ---------------------------------------------------------------- specific measures
INSERT INTO SpecificMeasureApproved (idSpecificMeasureApproved, name, shortDescriptionText, indicationsText, precautionsText, idDisease, position) VALUES
(1, 'Bone density screening', '<p>DXA scan for osteoporosis.</p>', '<p>At diagnosis and every 2 to 4 years.</p>', '<p>Correct vitamin D deficiency.</p>', 11, 1),
(2, 'Endoscopic balloon dilatation', '<p>ERCP dilatation of dominant strictures.</p>', '<p>Cholangitis or jaundice from a dominant stricture.</p>', '<p>Antibiotic prophylaxis; brush cytology first.</p>', 12, 1),
(3, 'Vaccination of contacts', '<p>Hepatitis B vaccination of household and sexual contacts.</p>', '<p>All non-immune contacts.</p>', '<p>Check anti-HBs after vaccination.</p>', 21, 1),
(4, 'Response check after treatment', '<p>HCV RNA 12 weeks after the end of therapy.</p>', '<p>All treated patients.</p>', '<p>Continue HCC surveillance in cirrhosis.</p>', 22, 1),
(5, 'Alcohol abstinence', '<p>Complete and lasting abstinence.</p>', '<p>Every patient.</p>', '<p>Prevent withdrawal with short-acting benzodiazepines.</p>', 31, 1),
(6, 'Nutritional support', '<p>35 kcal/kg and 1.5 g protein/kg per day.</p>', '<p>Malnourished patients.</p>', '<p>Watch for refeeding syndrome.</p>', 31, 2),
(7, 'Lifestyle intervention', '<p>Diet and exercise to lose weight.</p>', '<p>Overweight patients.</p>', '<p>Avoid rapid weight loss.</p>', 32, 1),
(8, 'Family screening', '<p>Screening of first-degree relatives.</p>', '<p>Siblings and children.</p>', '<p>Genetic counselling.</p>', 33, 1);
UPDATE SpecificMeasureApproved SET creationDate = '2015-01-12 09:00:00', changeDate = '2015-06-01 09:00:00', creatorId = 1, modifierId = 1, versionNumber = 1;

-- ---------------------------------------------------------------- links of interest, differential diagnosis
INSERT INTO LinkOfInterestApproved (idLinkOfInterestApproved, url, urlDescription, urlText, idDisease, position) VALUES
(1, 'https://www.example.org/guidelines/pbc', 'Clinical practice guideline', 'PBC guideline', 11, 1),
(2, 'https://www.example.org/guidelines/psc', 'Clinical practice guideline', 'PSC guideline', 12, 1),
(3, 'https://www.example.org/guidelines/hbv', 'Clinical practice guideline', 'Hepatitis B guideline', 21, 1),
(4, 'https://www.example.org/guidelines/hcv', 'Treatment recommendations', 'Hepatitis C guideline', 22, 1),
(5, 'https://www.example.org/guidelines/alcohol', 'Clinical practice guideline', 'Alcohol-related liver disease', 31, 1),
(6, 'https://www.example.org/guidelines/nafld', 'Clinical practice guideline', 'NAFLD guideline', 32, 1),
(7, 'https://www.example.org/patients/wilson', 'Patient association', '', 33, 1);
UPDATE LinkOfInterestApproved SET creationDate = '2015-01-12 09:00:00', changeDate = '2015-06-01 09:00:00', creatorId = 1, modifierId = 1, versionNumber = 1;

INSERT INTO DifferentialDiagnosisUrlApproved (idDifferentialDiagnosisUrlApproved, url, urlDescription, urlText, idDisease, position) VALUES
(1, 'https://www.example.org/ddx/cholestasis', 'Approach to cholestasis', 'Cholestasis work-up', 11, 1),
(2, 'https://www.example.org/ddx/igg4', 'IgG4-related cholangitis', 'IgG4 disease', 12, 1),
(3, 'https://www.example.org/ddx/hdv', 'Hepatitis D coinfection', 'Hepatitis D', 21, 1),
(4, 'https://www.example.org/ddx/hepatitis', 'Chronic hepatitis work-up', 'Chronic hepatitis', 22, 1),
(5, 'https://www.example.org/ddx/dili', 'Drug-induced liver injury', 'DILI', 31, 1),
(6, 'https://www.example.org/ddx/steatosis', 'Causes of steatosis', '', 32, 1),
(7, 'https://www.example.org/ddx/aih', 'Autoimmune hepatitis', 'Autoimmune hepatitis', 33, 1);
UPDATE DifferentialDiagnosisUrlApproved SET creationDate = '2015-01-12 09:00:00', changeDate = '2015-06-01 09:00:00', creatorId = 1, modifierId = 1, versionNumber = 1;

-- ---------------------------------------------------------------- images (files in src/main/assets/images)
INSERT INTO ImageApproved (idImage, image, legend, idDisease, typeImage, otherIdReference, position) VALUES
(1, 'pbc_definition.png', 'Small bile duct loss', 11, 5, 0, 1),
(2, 'pbc_histology.png', 'Florid duct lesion', 11, 12, 0, 1),
(3, 'udca_tablet.png', 'Ursodeoxycholic acid', 11, 8, 1, 1),
(4, 'psc_mrcp.png', 'Beaded bile ducts on MRCP', 12, 15, 0, 1),
(5, 'hbv_definition.png', 'Hepatitis B virus particle', 21, 5, 0, 1),
(6, 'ah_definition.png', 'Jaundiced sclera', 31, 5, 0, 1),
(7, 'ah_nutrition.png', 'Nutritional support plan', 31, 17, 6, 1),
(8, 'wilson_kayser_fleischer.png', 'Kayser-Fleischer ring', 33, 16, 0, 1),
(9, 'score_meld.png', 'MELD formula', 0, 2, 23, 1),
(10, 'score_maddrey.png', 'Maddrey formula', 0, 2, 8, 1);
UPDATE ImageApproved SET originalName = image, originalPath = 'PicturesApproved', state = 1, creationDate = '2015-01-12 09:00:00',
	changeDate = '2015-06-01 09:00:00', creatorId = 1, modifierId = 1, versionNumber = 1, imgOrientation = 0, imgTable = 0;

-- ---------------------------------------------------------------- transplantation chapter (idOtherElement 1)
INSERT INTO OtherElement (idOtherElement, otherElementData) VALUES (1, '{"OtherElement":{
"definitionText":"<p>Liver transplantation replaces a diseased liver with a whole or partial allograft.</p>",
"historyText":"<p>The first human liver transplantation was performed in 1963; calcineurin inhibitors made it routine.</p>",
"indicationsText":"<p>End-stage liver disease, acute liver failure and early hepatocellular carcinoma.</p>",
"contraindicText":"<p>Uncontrolled sepsis, extrahepatic malignancy and active alcohol use.</p>",
"teamText":"<p>Hepatologists, surgeons, anaesthetists, nurses and social workers.</p>",
"obligatoryConsText":"<p>Cardiology, anaesthesia, psychiatry and social work consultations.</p>",
"generalHalthAssessmentText":"<p>Cardiac, pulmonary and renal function, nutrition and frailty.</p>",
"radiologicalEvaluationText":"<p>CT of the abdomen for vascular anatomy and liver volume.</p>",
"laboratoryStudiesText":"<p>Blood group, serologies, MELD laboratory values.</p>",
"optionalSceeningText":"<p>Coronary angiography and bone densitometry when indicated.</p>",
"vaccinationText":"<p>Hepatitis A and B, pneumococcal and influenza vaccines before transplantation.</p>",
"donorSelectionText":"<p>Donor age, steatosis and ischaemia time guide graft acceptance.</p>",
"organAllocationText":"<p>Grafts are allocated by MELD score and blood group.</p>",
"donorOperationText":"<p>Multi-organ procurement with in situ cold perfusion.</p>",
"organPreservationText":"<p>Static cold storage or machine perfusion.</p>",
"recipientSurgeryText":"<p>Hepatectomy and implantation with caval, portal, arterial and biliary anastomoses.</p>",
"immediatePostoperativeMGMTText":"<p>Intensive care, graft function tests and Doppler ultrasound.</p>",
"nutritionalMGMTText":"<p>Early enteral nutrition with adequate protein.</p>",
"followUpText":"<p>Lifelong outpatient follow-up with immunosuppression levels.</p>",
"transplantationImages":[
{"idImage":101,"image":"lt_definition.png","legend":"Liver allograft","versionNumber":1,"position":1,"state":1,"typeImage":100,"otherIdReference":0,"imgOrientation":0,"imgTable":0},
{"idImage":102,"image":"lt_recipient_operation.png","legend":"Anastomoses","versionNumber":1,"position":1,"state":1,"typeImage":115,"otherIdReference":0,"imgOrientation":0,"imgTable":0},
{"idImage":103,"image":"lt_tacrolimus.png","legend":"Tacrolimus trough levels","versionNumber":1,"position":1,"state":1,"typeImage":119,"otherIdReference":1,"imgOrientation":0,"imgTable":0},
{"idImage":104,"image":"lt_artery_thrombosis.png","legend":"Hepatic artery thrombosis","versionNumber":1,"position":1,"state":1,"typeImage":120,"otherIdReference":2,"imgOrientation":0,"imgTable":0}],
"drugs":[
{"idTransplantationDrug":1,"name":"Tacrolimus","indicationsText":"<p>Maintenance immunosuppression.</p>","posologyText":"<p>Trough level 5 to 10 ng/ml.</p>","interactionsText":"<p>Azoles and macrolides raise levels.</p>","sideEffectsText":"<p>Nephrotoxicity, tremor, diabetes.</p>","precautionsText":"<p>Monitor trough levels and creatinine.</p>","versionNumber":1,"position":1},
{"idTransplantationDrug":2,"name":"Mycophenolate mofetil","indicationsText":"<p>Calcineurin inhibitor sparing.</p>","posologyText":"<p>1 g twice daily.</p>","interactionsText":"<p>Antacids reduce absorption.</p>","sideEffectsText":"<p>Diarrhoea, leukopenia.</p>","precautionsText":"<p>Contraindicated in pregnancy.</p>","versionNumber":1,"position":2}],
"complications":[
{"Overview":[{"idComplication":1,"complicationGroupId":1,"name":"Timeline of complications","complicationText":"<p>Surgical problems dominate early, infections and rejection in months 1 to 6, metabolic disease later.</p>"}]},
{"Surgical complications":[{"idComplication":2,"complicationGroupId":2,"name":"Hepatic artery thrombosis","complicationText":"<p>Early arterial thrombosis threatens the graft; Doppler ultrasound screens for it.</p>"},
{"idComplication":3,"complicationGroupId":2,"name":"Biliary anastomotic stricture","complicationText":"<p>Treated by ERCP with balloon dilatation and stenting.</p>"}]},
{"Graft dysfunction":[{"idComplication":4,"complicationGroupId":3,"name":"Acute cellular rejection","complicationText":"<p>Confirmed by biopsy and treated with steroid pulses.</p>"}]},
{"Posttransplant infections":[{"idComplication":5,"complicationGroupId":4,"name":"Cytomegalovirus infection","complicationText":"<p>Prevented by prophylaxis or pre-emptive valganciclovir.</p>"}]},
{"Recurrence of primary disease":[{"idComplication":6,"complicationGroupId":5,"name":"Recurrent primary sclerosing cholangitis","complicationText":"<p>Recurs in up to a quarter of grafts.</p>"}]},
{"Renal failure":[{"idComplication":7,"complicationGroupId":6,"name":"Calcineurin inhibitor nephrotoxicity","complicationText":"<p>Reduce tacrolimus and add mycophenolate.</p>"}]},
{"Cardiovascular complications":[{"idComplication":8,"complicationGroupId":7,"name":"Metabolic syndrome","complicationText":"<p>Hypertension, diabetes and dyslipidaemia are frequent after transplantation.</p>"}]},
{"Pulmonary complications":[{"idComplication":9,"complicationGroupId":8,"name":"Pleural effusion","complicationText":"<p>Right-sided effusion is common early and usually resolves.</p>"}]},
{"Neuropsychiatric complications":[{"idComplication":10,"complicationGroupId":9,"name":"Calcineurin inhibitor neurotoxicity","complicationText":"<p>Tremor, headache and seizures; lower the dose.</p>"}]}],
"linksOfInterestList":[
{"idLinkOfInterestTransplantation":1,"url":"https://www.example.org/transplant/guideline","urlDescription":"Evaluation for transplantation","urlText":"Transplant guideline","versionNumber":1,"position":1},
{"idLinkOfInterestTransplantation":2,"url":"https://www.example.org/transplant/allocation","urlDescription":"Organ allocation rules","urlText":"","versionNumber":1,"position":2}],
"scores":[{"idScore":23},{"idScore":29},{"idScore":12},{"idScore":32}]
}}');

COMMIT;
