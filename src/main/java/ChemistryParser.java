/*
 * Turns a string, with its spaces removed, into a tree of ChemArray nodes by recursive descent
 * over the grammar given below. parse resets the cursor fields and calls parseSpecies.
 * parseSpecies picks a 2D molecule when the text starts with "<<" and a linear molecule otherwise;
 * the two recurse into each other for parenthesised groups and 2D elements. Trailing brackets and
 * braces wrap the result in Charge, Dot or State nodes. parse returns the tree only when
 * errorPosition is still -1 and no StringIndexOutOfBoundsException was thrown, and null otherwise.
 */
import java.util.Vector;

// Grammar.
//
// species ::= molecule | 2Dmolecule
//
// 2Dmolecule ::= '<<' atomCount ',' premolecules ';' linkCount ',' links '>>'
// premolecules ::= species { ',' species }
// links ::= link { ',' link }
//
// link ::= bond | ring | aside
//
// bond ::= linkType '{' atom1 ',' atom2 ',' angle ',' length [ ',' 'endLoop' ] '}'
// ring ::= linkType '{' number ',' number ',' number ',' number ',' number ',' number '}'
// aside ::= linkType '{' atom1 ',' atom2 ',' chargeName [ ',' 'dotOverlap' ] '}'
//
// molecule ::= { segment [ count ] } { '[' charge ']' | '{' properties '}' }
// segment ::= <uppercase> <lowercase>? | '(' species ')'
// charge ::= [ number ] ( '+' | '-' ) [ ',' unit ]
// properties ::= property { ',' property }
// property ::= 'dot' [ '=' ] '{' dotProp { ',' dotProp } '}'
//            | 'state' [ '=' ] ( name | '{' name { ',' name } '}' )
//            | 'hidden'
// dotProp ::= side '=' dots
// side ::= 'T' | 'B' | 'L' | 'R'
// dots ::= binary digits
//
// Example parseable strings
// H2O
// HCl{dot={T=1011101,B=1,L=01,R=1}}

class ChemistryParser extends GeneralParser {
 /**
  * Reused for every element symbol and cleared before each one is read.
  */
 StringBuffer nameBuffer = new StringBuffer();

 protected boolean isUpperCaseLetter(char ch) {
  if ((ch >= 'A') && (ch <= 'Z'))
   return true;
  else
   return false;
 }

 /**
  * Reads an optional magnitude, a required sign and an optional unit after a comma, and wraps
  * molecule in a Charge; for example "2-" gives -2 and "+" gives 1.
  */
 private ChemArray parseCharge(ChemArray molecule) {
  int charge;
  String unit;
  Charge result;

  charge = 1;
  if (isDecimalDigit(getChar()))
   charge = ParseNumber();
  if (match("-")) {
   advance(1);
   charge = -charge;
  } else if (match("+")) {
   advance(1);
  } else
   error(1);
  if (match(",")) {
   advance(1);
   unit = extractString();
   result = new Charge(molecule, charge, unit);
  } else
   result = new Charge(molecule, charge);
  return result;
 }

 protected boolean isDecimalDigit(char ch) {
  if ((ch >= '0') && (ch <= '9'))
   return true;
  else
   return false;
 }

 /**
  * Reads one state name or a braced, comma-separated list, so "aq" yields one string and "{s,aq}"
  * yields two.
  */
 private ChemArray parseState(ChemArray subMolecule) {
  Vector stateStrings;
  State result;
  boolean oneValue;
  char ch;

  oneValue = true;
  stateStrings = new Vector(0);
  result = new State(subMolecule);

  if (match("{")) {
   advance(1);
   oneValue = false;
  }
  while (true) {
   stateStrings.addElement(extractString());
   if (oneValue)
    break;
   ch = getChar();
   if (ch == ',') {
    advance(1);
   } else if (ch == '}')
    break;
   else
    error(1);
  }
  // The loop stops on the closing brace without advancing past it, so only the list form consumes
  // it here.
  if (!oneValue)
   skip("}");

  result.setStates(stateStrings);
  return result;
 }

 /**
  * subMolecule2 holds the last segment read but not yet added, because a following count may still
  * apply to it. For "H2O", H becomes pending, 2 adds H with count 2, O becomes pending, and the
  * flush after the loop adds O with count 1. A lone symbol such as "Na" never creates a
  * LinearMolecule and is returned as the Atom itself.
  */
 private ChemArray parseMolecule() {
  char ch;
  int multiplier;
  ChemArray subMolecule1, subMolecule2;
  LinearMolecule molecule;

  subMolecule2 = null;
  multiplier = 1;
  molecule = null;
  subMolecule1 = null;
  while (true) {
   ch = getChar();
   if (isUpperCaseLetter(ch)) {
    advance(1);
    nameBuffer.setLength(0);
    nameBuffer.append(ch);
    if (isLowerCaseLetter(ch = getChar())) {
     advance(1);
     nameBuffer.append(ch);
    }
    if (subMolecule2 != null) {
     if (molecule == null)
      molecule = new LinearMolecule();
     molecule.add(subMolecule2, multiplier);
    }
    subMolecule2 = new Atom(nameBuffer.toString());
    multiplier = 1;  
   } else if (isDecimalDigit(ch)) {
    multiplier = ParseNumber();
    if (molecule == null)
     molecule = new LinearMolecule();
    molecule.add(subMolecule2, multiplier);
    subMolecule2 = null;
    multiplier = 1;  
   } else if (match("(")) {
    advance(1);
    if (subMolecule2 != null) {
     if (molecule == null)
      molecule = new LinearMolecule();
     molecule.add(subMolecule2, multiplier);
    }
    // A group such as "(OH)2" is parsed recursively, and the count after the closing parenthesis
    // applies to the whole group.
    subMolecule2 = parseSpecies();
    multiplier = 1;  
    skip(")");
   } else
    break;
  } // while

  if ((molecule != null) && (subMolecule2 != null)) {
   molecule.add(subMolecule2, multiplier);
  }
  if (molecule == null) {
   subMolecule1 = subMolecule2;
  } else
   subMolecule1 = molecule;

  // Any number of charge brackets and property braces may follow, in any order, and each wraps the
  // result of the one before.
  while (true) {
   if (match("[")) {
    advance(1);
    subMolecule1 = parseCharge(subMolecule1);
    skip("]");
   } else if (match("{")) {
    advance(1);
    subMolecule1 = parseProperties(subMolecule1);
    skip("}");
   } else
    return subMolecule1;
  } // while
 }

 public ChemistryParser() {
 }

 /**
  * Reads side=digits pairs until the closing brace. Digits are taken most significant first, so
  * "T=1011101" gives value 93 with 7 bits; the bit count is kept so that leading zeros survive.
  */
 private ChemArray parseDot(ChemArray subMolecule) {
  Dot dot;
  String keyWord;
  char ch;
  int value;
  int bits;

  dot = new Dot(subMolecule);
  skip("{");
  while (true) {
   keyWord = extractString();
   skip("=");
   value = 0;
   bits = 0;
   ch = getChar();
   if (Character.isDigit(ch)) {
    // There must be at least 1 binary digit.
    while (ch != '\0') {
     if (Character.isDigit(ch)) {
      value = value*2+(ch-'0');
      advance(1);
      ch = getChar();
      bits++;
     } else
      break;
    }
   } else
    error(1);
   dot.setSide(keyWord, bits, value);

   ch = getChar();
   if (ch == ',') {
    advance(1);
   } else if (ch == '}')
    break;
   else
    error(1);
  }
  // Consumes the brace of dot={...}; parseMolecule consumes the enclosing property brace.
  skip("}");

  return dot;
 }

  ChemArray parse(String string) {
  ChemArray result;

  // Positions count in the compacted text, and end is the index of its last character.
  text = removeSpaces(string);
  position = 0;
  end = text.length()-1;
  errorPosition = -1;

  result = null;
  try {
   result = parseSpecies();
  } catch (StringIndexOutOfBoundsException e) {
   System.out.println("Exception");
   return null;
  }

  if (errorPosition == -1)
   return result;
  else {
   System.out.println("error");
   return null;
  }
 }

 protected boolean isLowerCaseLetter(char ch) {
  if ((ch >= 'a') && (ch <= 'z'))
   return true;
  else
   return false;
 }

 protected void skip(String expected) throws StringIndexOutOfBoundsException {
  if (!match(expected))
   error(1);
  advance(expected.length());
 }

 /**
  * Properties are comma-separated and the '=' after a keyword is optional. Each property wraps the
  * previous result, so "{hidden,dot={T=1}}" puts a Dot around the hidden molecule.
  */
 private ChemArray parseProperties(ChemArray subMolecule) {
  ChemArray result;
  String keyWord;
  char ch;

  result = null;
  while (true) {
   keyWord = extractString();
   if (match("="))
    advance(1);
   if (keyWord.equals("dot"))
    result = parseDot(subMolecule);
   else if (keyWord.equals("state"))
    result = parseState(subMolecule);
   else if (keyWord.equals("hidden")) {
    // hidden marks the node in place instead of wrapping it.
    subMolecule.hidden = true;
    result = subMolecule;
   } else
    error(1);

   subMolecule = result;
   ch = getChar();
   if (ch == ',') {
    advance(1);
   } else if (ch == '}')
    break;
   else
    error(1);
  }

  return result;
 }

 private ChemArray parseSpecies() {
  ChemArray result;

  if (match("<<")) {
   advance(2);
   result = parseTwoDMolecule();
   skip(">>");
  } else
   result = parseMolecule();

  return result;
 }

 /**
  * The index from Link.indexOfName decides the form. Index 5 reads six ring numbers. Index 4 reads
  * two atom indices, a charge position name and an optional dotOverlap. Any other index reads two
  * atom indices, an angle, a length and an optional endLoop.
  */
 private Link parseLink() {
  Link link;
  String typeString;
  int[] ringLinks;
  int linkType;
  int ringLinkCount = 6;
  int atom1Index, atom2Index;
  int asideKind;
  boolean dotOverlap, endLoop;
  float angle, length;

  link = null;
  typeString = extractString();
  skip("{");
  linkType = Link.indexOfName(typeString);
  if (linkType == 5) {
   ringLinks = new int[ringLinkCount];
   for (int i=0; i< ringLinkCount; i++) {
    ringLinks[i] = ParseNumber();
    if (i+1 != ringLinkCount) skip(",");
   }
   link = new Ring(linkType, ringLinks);
  } else if (linkType == 4) {
   atom1Index = ParseNumber();
   skip(",");
   atom2Index = ParseNumber();
   skip(",");
   asideKind = Charge.positionIndex(extractString());
   dotOverlap = false;
   if (match(",")) {
    advance(1);
    if (extractString().equals("dotOverlap"))
     dotOverlap = true;
   }
   link = new Aside(linkType, atom1Index, atom2Index, asideKind, dotOverlap);
  } else {
   atom1Index = ParseNumber();
   skip(",");
   atom2Index = ParseNumber();
   skip(",");
   angle = extractFloat();
   skip(",");
   length = extractFloat();
   endLoop = false;
   if (match(",")) {
    advance(1);
    if (extractString().equals("endLoop"))
     endLoop = true;
   }
   link = new Bond(linkType, atom1Index, atom2Index, angle, length, endLoop);
  }
  skip("}");

  return link;
 }

//	2Dmolecule ::= '<<' atomCount ',' premolecules ';' linkCount ',' links '>>'
//	premolecules ::= species { ',' species }
//	links ::= link { ',' link }
 private ChemArray parseTwoDMolecule() {
  // The counts alone decide how many species and links are read. The last species is followed by
  // ';' and the last link by nothing, because parseSpecies consumes the closing ">>".
  TwoDMolecule molecule;
  int elementCount, linkCount,i;

  molecule = new TwoDMolecule();
  elementCount = ParseNumber();
  skip(",");
  for (i=0; i< elementCount; i++) {
   molecule.add(parseSpecies());
   if (i+1 != elementCount) skip(",");
   else skip(";");
  }
  linkCount = ParseNumber();
  skip(",");
  for (i=0; i< linkCount; i++) {
   molecule.addLink(parseLink());
   if (i+1 != linkCount) skip(",");
  }
  return molecule;
 }

}
