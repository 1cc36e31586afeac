package com.prilalin;

/**
 * Every string starts as "", so a field never assigned reads as empty rather than null. PrilaLin has
 * no initializer and starts at 0.
 */
public class Weed {
    public int PrilaLin;
    public String EppoCode = "";
    public String CommonName = "";
    public String Description = "";
    public String DescYoungPlant = "";
    public String DescMaturePlant = "";
    public String Dcu1 = "";
    public String Dcu2 = "";
    public String MaturePlant = "";
    public String YoungPlant = "";
    public String ScientificName = "";
    public String YoungPlants400 = "";
    public String Cotyledon = "";
    public String Comparison_Base_Plant = "";
    public String Comparison_Plant_2 = "";
    public String Auricle = "";
    public String Ligule = "";
    public String Layer13cu1 = "";
    public String Layer13cu2 = "";
    public String Flowering_Plant_400 = "";
    public String Flower400 = "";
    public String Flower = "";
    public String KeyFeatures = "";
    public String Lookalikes = "";
}
