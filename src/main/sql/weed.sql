-- The weed database that the app copies from its assets on first run (databasehelper.createDataBase).
-- Columns are read by position, so their order is fixed. Photo columns name assets/weedphotos/<name>.jpg.
CREATE TABLE Weeds (PrilaLin INTEGER PRIMARY KEY, EppoCode TEXT, CommonName TEXT, Description TEXT,
  DescYoungPlant TEXT, DescMaturePlant TEXT, Dcu1 TEXT, Dcu2 TEXT, MaturePlant TEXT, YoungPlant TEXT,
  ScientificName TEXT, YoungPlants400 TEXT, Cotyledon TEXT, Comparison_Base_Plant TEXT, Comparison_Plant_2 TEXT,
  Auricle TEXT, Ligule TEXT, Layer13cu1 TEXT, Layer13cu2 TEXT, Flowering_Plant_400 TEXT, Flower400 TEXT,
  Flower TEXT, KeyFeatures TEXT, Lookalikes TEXT);
CREATE TABLE Category (CategoryId INTEGER PRIMARY KEY, Category TEXT);
CREATE TABLE Parameter (ParameterId INTEGER PRIMARY KEY, Parameter TEXT, ControlType TEXT);
CREATE TABLE CategoryParameter (CategoryId INTEGER, ParameterId INTEGER);
CREATE TABLE SubParameter (SubParameterId INTEGER PRIMARY KEY, ParameterId INTEGER, SubParameterName TEXT,
  description TEXT, ImageName TEXT);
CREATE TABLE WeedCategory (PrilaLin INTEGER, CategoryId INTEGER);
CREATE TABLE WeedsSubParameter (PrilaLin INTEGER, SubParameterId INTEGER);
CREATE TABLE User_Master (User_Id INTEGER, Name TEXT, CommonName TEXT, Radious TEXT, Year INTEGER, Image TEXT,
  Latitude REAL, Longitude REAL);
CREATE TABLE Msg (id TEXT, title TEXT, body TEXT, date1 TEXT);

INSERT INTO Weeds VALUES (1, 'ALOMY', 'Black-grass',
  'Annual grass of winter cereals, most common on heavy clay soils. Seeds shed from June.',
  'Seedling leaves thin and rolled, often purple at the base.',
  'Tufted plant 20 to 80 cm tall with slender, greyish-green leaves.',
  'alomy_detail', '', 'alomy_mature', 'alomy_young', 'Alopecurus myosuroides', 'alomy_young', '', '', '',
  'alomy_auricle', 'alomy_ligule', '', '', '', 'alomy_flower',
  'Dense, narrow cylindrical spike, 4 to 12 cm, often tinged purple.',
  'No auricles; blunt ligule up to 5 mm; purple-tinged spike.',
  '<b>Meadow foxtail</b>: a perennial with a softer, broader spike.');
INSERT INTO Weeds VALUES (2, 'AVEFA', 'Wild-oat',
  'Tall annual grass of cereal crops that emerges from autumn to spring.',
  'Leaves twisted anticlockwise, with a few hairs on the margins.',
  'Erect plant up to 150 cm, standing above the crop.',
  'avefa_detail', '', 'avefa_mature', 'avefa_young', 'Avena fatua', 'avefa_young', '', '', '',
  'avefa_auricle', 'avefa_ligule', '', '', '', 'avefa_flower',
  'Open, nodding panicle of large spikelets with bent awns.',
  'No auricles; long, membranous ligule.',
  '');
INSERT INTO Weeds VALUES (3, 'ELYRE', 'Common couch',
  'Perennial grass that spreads by long, creeping white rhizomes.',
  'Shoots come up from rhizomes rather than from seed.',
  'Plant 30 to 120 cm with flat, dull green leaves.',
  'elyre_detail', '', 'elyre_mature', 'elyre_young', 'Elymus repens', 'elyre_young', '', '', '',
  'elyre_auricle', 'elyre_ligule', '', '', '', 'elyre_flower',
  'Stiff, flat spike with spikelets broadside to the stem.',
  'Clasping auricles; very short ligule; creeping rhizomes.',
  '<b>Perennial rye-grass</b>: spikelets edge-on to the stem.');
INSERT INTO Weeds VALUES (4, 'STEME', 'Common chickweed',
  'Low, sprawling annual that germinates all year round in most crops.',
  'Cotyledons pointed oval; first leaves on long stalks.',
  'Weak, branching stems with a single line of hairs and oval leaves.',
  'steme_detail', '', 'steme_mature', 'steme_young', 'Stellaria media', 'steme_young', 'steme_cotyledon', '', '',
  '', '', '', '', '', 'steme_flower',
  'Small white flowers with five deeply split petals.',
  'One line of hairs along the stem, changing side at each node.',
  '');
INSERT INTO Weeds VALUES (5, 'PAPRH', 'Common poppy',
  'Annual of cereals and field margins with seeds that last for decades in the soil.',
  'Cotyledons narrow; first leaves spoon-shaped with a few teeth.',
  'Hairy plant 20 to 80 cm with deeply divided leaves.',
  'paprh_detail', '', 'paprh_mature', 'paprh_young', 'Papaver rhoeas', 'paprh_young', 'paprh_cotyledon', '', '',
  '', '', '', '', '', 'paprh_flower',
  'Large scarlet flowers, often with a black blotch at the base of the petals.',
  'Milky sap; bristly stems; rounded seed capsule.',
  '<b>Long-headed poppy</b>: paler flowers and a long, narrow capsule.');
INSERT INTO Weeds VALUES (6, 'SINAR', 'Charlock',
  'Annual of spring crops whose seeds survive long in the soil.',
  'Cotyledons kidney-shaped with a notch at the tip.',
  'Rough, hairy plant up to 80 cm with large, lobed lower leaves.',
  'sinar_detail', '', 'sinar_mature', 'sinar_young', 'Sinapis arvensis', 'sinar_young', 'sinar_cotyledon', '', '',
  '', '', '', '', '', 'sinar_flower',
  'Bright yellow four-petalled flowers; pods with a long beak.',
  'Coarse, wavy-edged leaves; bristly stem.',
  '<b>Wild radish</b>: pods constricted between the seeds.');
INSERT INTO Weeds VALUES (7, 'MATIN', 'Scentless mayweed',
  'Annual or short-lived perennial of cereals and oilseed rape.',
  'Cotyledons small and oval; first leaves already finely divided.',
  'Branched plant 10 to 60 cm with feathery, finely divided leaves.',
  'matin_detail', '', 'matin_mature', 'matin_young', 'Tripleurospermum inodorum', 'matin_young', 'matin_cotyledon', '', '',
  '', '', '', '', '', 'matin_flower',
  'Daisy-like heads with white rays and a yellow centre; no scent.',
  'Solid flower-head base; leaves without scent when crushed.',
  '');

INSERT INTO Category VALUES (1, 'Grass seedlings');
INSERT INTO Category VALUES (2, 'Broad-leaved seedlings');
INSERT INTO Category VALUES (3, 'Flowering grasses');
INSERT INTO Category VALUES (4, 'Flowering broad-leaved');

INSERT INTO Parameter VALUES (1, 'Auricles', 'Radio');
INSERT INTO Parameter VALUES (2, 'Ligule length', 'Check');
INSERT INTO Parameter VALUES (3, 'Leaf shape', 'Radio');
INSERT INTO Parameter VALUES (4, 'Flower head', 'Radio');
INSERT INTO Parameter VALUES (5, 'Flower colour', 'Check');

INSERT INTO CategoryParameter VALUES (1, 1);
INSERT INTO CategoryParameter VALUES (1, 2);
INSERT INTO CategoryParameter VALUES (2, 3);
INSERT INTO CategoryParameter VALUES (3, 4);
INSERT INTO CategoryParameter VALUES (4, 5);

INSERT INTO SubParameter VALUES (1, 1, 'all', 'Any auricles', 'allnew');
INSERT INTO SubParameter VALUES (2, 1, 'Present', 'Auricles clasp the stem', 'auricle');
INSERT INTO SubParameter VALUES (3, 1, 'None', 'No auricles', 'noauricle');
INSERT INTO SubParameter VALUES (4, 2, 'Long', 'Ligule over 5 mm', 'long');
INSERT INTO SubParameter VALUES (5, 2, 'Medium', 'Ligule 2 to 5 mm', 'medium');
INSERT INTO SubParameter VALUES (6, 2, 'Short', 'Ligule under 2 mm', 'short');
INSERT INTO SubParameter VALUES (7, 3, 'Round', 'Oval to round leaves', 'round');
INSERT INTO SubParameter VALUES (8, 3, 'Oblong', 'Long, parallel-sided leaves', 'oblong');
INSERT INTO SubParameter VALUES (9, 3, 'Divided', 'Leaves cut into segments', 'divided');
INSERT INTO SubParameter VALUES (10, 3, 'Notched', 'Notch at the leaf tip', 'notched');
INSERT INTO SubParameter VALUES (11, 3, 'Wavy edge', 'Wavy or lobed margins', 'wavyedge');
INSERT INTO SubParameter VALUES (12, 4, 'Open', 'Open, spreading panicle', 'open');
INSERT INTO SubParameter VALUES (13, 4, 'Tight', 'Tight spike', 'tight');
INSERT INTO SubParameter VALUES (14, 5, 'Pink', 'Pink flowers', 'pink');
INSERT INTO SubParameter VALUES (15, 5, 'Purple', 'Purple flowers', 'purple');
INSERT INTO SubParameter VALUES (16, 5, 'Red', 'Red flowers', 'red');
INSERT INTO SubParameter VALUES (17, 5, 'White', 'White flowers', 'white');
INSERT INTO SubParameter VALUES (18, 5, 'Yellow', 'Yellow flowers', 'yellow');

INSERT INTO WeedCategory VALUES (1, 1), (2, 1), (3, 1), (1, 3), (2, 3), (3, 3),
  (4, 2), (5, 2), (6, 2), (7, 2), (4, 4), (5, 4), (6, 4), (7, 4);
INSERT INTO WeedsSubParameter VALUES (1, 3), (1, 5), (1, 13), (2, 3), (2, 4), (2, 12), (3, 2), (3, 6), (3, 13),
  (4, 7), (4, 17), (5, 9), (5, 16), (6, 11), (6, 18), (7, 9), (7, 17);
