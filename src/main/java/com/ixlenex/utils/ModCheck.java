/*
 * Validates digit strings against weighted-sum check-digit schemes and computes check digits for
 * two of them. `check` maps a numeric rule id to one validator and fixes how many trailing
 * characters that validator skips. Each validator walks the string from the right, cycles a small
 * weight array, and for most schemes tests the sum against modulus 10 or 11. Characters are not
 * checked to be digits, since each is turned into a number by subtracting '0'. A sum of zero
 * counts as a failure in every validator, so an all-zero string never passes.
 */
package com.ixlenex.utils;

public class ModCheck {
			
	public static boolean check(int rule, String s) {
		// Used as the trailing-skip count. Each case assigns it inline right before the call, so a
		// rule's skip depends only on its own case: 0, 1 or 2.
		short dv = 0;

		switch (rule) {
		
			// Rule 0 accepts any input, including an empty string.
			case 0 :  return true; 
					 
			case 1 : return check01(s);
			case 3 :  return check03(s, (dv=0));
			case 4 :  return check04(s);  	  
			case 10: return check10(s, (dv=0));
			case 11: return check11(s, (dv=0));
			case 13: return checkFinley(s);
					
			case 14: return check10A(s);
			case 15: return check10B(s);
			case 17: return check11A(s, (dv=2));
			case 18: return check10(s, (dv=2));
			case 20: return check10(s, (dv=1));
			case 21: return check11(s, (dv=1));
			case 23: return check03(s, (dv=1));
			case 27: return check11A(s, (dv=1));
			// Rule 28 passes `dv` without assigning it, so it is still the initial 0 and the whole
			// string is weighed.
			case 28: return check11A(s, dv);
					
			// `checkUPC` ignores its second argument, so rule 88 behaves the same as
			// `checkUPC(s)`.
			case 88: return checkUPC(s, dv);

			default: break;
		}
		// Reached only for rule ids not listed above, such as 2 or 99, which are rejected.
		return false;
	}
	
    public static boolean check01(String number)
    {
    	short ds[] = {1, 2}; // digits weigths
    	// Starts at -1 so the rightmost digit is added unweighted. The digits to its left then get
    	// weights 1, 2, 1, 2, and any product above 9 has 9 subtracted. Example: "37" gives 7 +
    	// 3*1 = 10, which passes.
    	short digitWeightsIndex = -1;
    	
    	short digitsSum = 0;
    	short digit = 0;
        
        for (int i = number.length() - 1; i >= 0; i--) {
            digit = (short) (number.charAt(i) - '0');// convert to short
            
            if (digitWeightsIndex < 0) {
            	digitsSum += digit;
            	digitWeightsIndex++;
            	continue;
            }
            digit*=ds[digitWeightsIndex++];
            
			if (digitWeightsIndex > 1) digitWeightsIndex = 0;

			if (digit > 9) {
				digit -= 9;
			}                
           	digitsSum += digit;
        }
        
        return digitsSum != 0 && digitsSum % 10 == 0;
    }
    
    public static boolean check03(String number, short skipLastDigits) {
    	// Weights 1, 7, 3 repeat from the rightmost checked digit. With no skip, "97" gives 7*1 +
    	// 9*7 = 70, which passes.
    	short ds[] = {1, 7, 3}; // 3D Weights
    	short digitWeightsIndex = 0;
    	
		int startIdx = number.length() - 1;
		if (skipLastDigits > 0) {
			// Skipped trailing characters are left out entirely, so `skipLastDigits` 1 on "971"
			// checks "97".
			startIdx-=skipLastDigits;
		}
		short digitsSum = 0;
		short digit = 0;

		for (int i = startIdx; i >= 0; i--) {
			digit = (short) (number.charAt(i) - '0');// convert to short
			
			digit*=ds[digitWeightsIndex++];
			if (digitWeightsIndex > 2) digitWeightsIndex = 0;
			digitsSum += digit;
		}

		return digitsSum != 0 && digitsSum % 10 == 0;
    }
    
    public static boolean check04(String s1)
    {
    	short ds[] = {1, 7, 3}; // 3D Weights
    	short digitWeightsIndex = 0;
    	
    	// substitute barcode check digit with check digit value
    	String s = s1.substring(0, 2);
    	// Swaps the characters at indexes 2 and 12, then drops everything after index 12. The
    	// input needs at least 13 characters or `substring`/`charAt` throws. The former index-2
    	// digit ends up rightmost, where it gets weight 1.
    	s+=s1.charAt(12);
    	s+=s1.substring(3, 12);
    	s+=s1.charAt(2);
    	
		int startIdx = s.length() - 1;
		short digitsSum = 0;
		short digit;

		for (int i = startIdx; i >= 0; i--) {
			digit = (short) (s.charAt(i) - '0');
			
			digit*=ds[digitWeightsIndex++];
			if (digitWeightsIndex > 2) digitWeightsIndex = 0;
			digitsSum += digit;
		}
		return digitsSum != 0 && digitsSum % 10 == 0;
    }
    
    public static boolean check10(String number, short skipLastDigits) // Barcodes Mod 10 
    {
    	// Weights 1, 2 from the rightmost checked digit, with products over 9 reduced by 9. With
    	// no skip, "59" gives 9 + (10 - 9) = 10, which passes.
    	short ds[] = {1, 2}; // digits weigths, linear
    	short digitWeightsIndex = 0;
    	
        int startIdx = number.length() - 1;
        if (skipLastDigits > 0) {
        	startIdx-=skipLastDigits;
        }
        
        short digitsSum = 0;
        short digit = 0;
           
        for (int i = startIdx; i >= 0; i-- ) {
            
            digit = (short) (number.charAt(i) - '0');// convert to short
            
            digit*=ds[digitWeightsIndex++];

			if (digitWeightsIndex > 1) digitWeightsIndex = 0;

			if (digit > 9) {
				digit -= 9;
			} 
			
        	digitsSum+=digit;
        }

        return digitsSum>0 && digitsSum%10==0;
    }
    
    public static boolean check10A(String number) {
    	
    	// Same 1, 2 weights as `check10`, but products are summed unreduced. "505" gives 5 + 0 + 5
    	// = 10, which passes.
    	short ds[] = {1, 2}; // digits weigths, linear
    	short digitWeightsIndex = 0;
    	
    	short digitsSum = 0;
    	short digit = 0;
            
        for (int i = number.length() - 1; i >= 0; i--) {

        	digit = (short) (number.charAt(i) - '0'); // convert to short

            digit*=ds[digitWeightsIndex++];

			if (digitWeightsIndex > 1) digitWeightsIndex = 0;

			digitsSum+=digit;
        }
        return digitsSum != 0 && digitsSum % 10 == 0;
    }
    
    public static boolean check10B(String number) {
    	

     	short ds[] = { 1, 2, 3 }; // 3D Weights
     	short digitWeightsIndex = 0;
     	short digitsSum = 0;
     	short digit = 0;

         for (int i = number.length() - 1; i >= 0; i--) {
             digit = (short) (number.charAt(i) - '0');// convert to short

 			digit *= ds[digitWeightsIndex++];

 			// With weight 3 a product can reach 27, so subtracting 9 once may not be enough. 9*3 =
 			// 27 becomes 18, then 9.
 			if (digit > 9) {
 				digit -= 9;
 			}
 			if (digit > 9) {
 				digit -= 9;
 			}

 			if (digitWeightsIndex > 2) digitWeightsIndex = 0;

             digitsSum += digit;
         }
        return digitsSum != 0 && digitsSum % 10 == 0;
    }
    
    public static boolean check10C(String number, short skipLastDigits) {
    	
     	// Unlike the other validators, this one walks from the leftmost character and stops
     	// `skipLastDigits` characters before the end. The leftmost digit gets weight 2.
     	short ds[] = { 2, 1 }; // 2D Weights, applied from the left
     	short digitWeightsIndex = 0;
     	short digitsSum = 0;
     	short digit = 0;

         for (int i = 0, sz = number.length() - skipLastDigits; i < sz; i++ ) {
             digit = (short) (number.charAt(i) - '0');// convert to short

 			digit *= ds[digitWeightsIndex++];

 			if (digitWeightsIndex > 1) digitWeightsIndex = 0;

 			if (digit > 9) {
 				digit -= 9;
 			} 
 			digitsSum += digit;
         }
        return digitsSum != 0 && digitsSum % 10 == 0;
    }

    public static boolean check11(String number, short skipLastDigits) // Mod 11
    {	
    	// The weight grows by one per digit with no cycle: the rightmost checked digit gets 1, the
    	// next 2, and so on. "19" gives 9*1 + 1*2 = 11, which passes.
    	short digitWeightIndex = 1; // digits weights, linear
    	
        short digitsSum = 0;
        short digit = 0;
        
        for (int i = number.length() - 1 - skipLastDigits; i >= 0; i--) {
        	
            digit = (short) (number.charAt(i) - '0');
            digit = (short) (digit * digitWeightIndex);

            digitsSum +=digit;
            
            digitWeightIndex++;
        }

        return digitsSum>0 && digitsSum%11==0;
    }
    
    /*
     * Mod 11 with cyclic weights 2-7 from right to left; the rightmost
     * checked digit is added unweighted.
     */
    public static boolean check11A(String number, short skipLastDigits)
    {	
    	short ds[] = { 2, 3, 4, 5, 6, 7 };// 6D Weights
    	// Example with no skip: "19" gives 9 + 1*2 = 11, which passes.
    	short digitWeightsIndex = -1;
    	short digitsSum = 0;
        short digit = 0;
        
        int startIdx = number.length() - 1;
        if ( skipLastDigits > 0) {
        	startIdx-=skipLastDigits;
        }
				
        for (int i = startIdx; i >= 0; --i) {
        	
            digit = (short) (number.charAt(i) - '0');// convert to short

            if (digitWeightsIndex<0) {
            	digitWeightsIndex++;
            }
            else {
            	digit*=ds[digitWeightsIndex++];
				if (digitWeightsIndex > 5) digitWeightsIndex = 0;
            }

            digitsSum +=digit;
        }

        return digitsSum!=0 && digitsSum%11==0;
    }

    public static boolean check11ASpecial(String number)
    {	
        
        // Defaults to 7 so that inputs whose length is not 11 never take the special branch and go
        // to `check11A` with one trailing character skipped.
        short checkDigit7 = 7;
        
        if (number.length() == 11)
        {
        	// at this moment we do not check is it digit and so on
        	checkDigit7 = (short) (number.charAt(0) - '0');
        }
        
		if (checkDigit7 == 1 || checkDigit7 == 3) {

			short ds[] = { 2, 3, 4, 5, 6, 7, 8 };// 7D Weights
			short digitWeightsIndex = -1;
            short digitsSum = 0;
            short digit = 0;
            
            // The branch leaves out the last character. The second-to-last is added unweighted,
            // and the digits before it get weights 2 to 8 in a cycle. The first digit, 1 or 3, is
            // itself included in the sum.
            int startIdx = number.length() - 2;
            				
			for (int i = startIdx; i >= 0; --i) {

				digit = (short) (number.charAt(i) - '0');// convert to short

				if (digitWeightsIndex < 0) {
					digitWeightsIndex++;
				} else {
					digit *= ds[digitWeightsIndex++];

					if (digitWeightsIndex > 6)
						digitWeightsIndex = 0;
				}
            	digitsSum +=digit;
            }
        
            return digitsSum != 0 && digitsSum % 11 == 0;
        }

        // Used for 11-character inputs that start with anything other than 1 or 3, and for inputs
        // of any other length.
        return check11A(number, (short) 1);
    }
    
    
    public static boolean check11Macys(String number)
    { 
    	short ds[] = { 2, 3, 4, 5, 6, 7, 8 };// 7D Weights
    	// Same layout as `check11A` but over the whole string with cycle 2 to 8: the rightmost
    	// digit is unweighted. "19" gives 9 + 1*2 = 11, which passes.
    	short digitWeightsIndex = -1;
    	short digitsSum = 0;
        short digit = 0;
        
        int startIdx = number.length() - 1;

				
        for (int i = startIdx; i >= 0; --i) {
        	
            digit = (short) (number.charAt(i) - '0');// convert to short

            if (digitWeightsIndex<0) {
            	digitWeightsIndex++;
            }
            else {
            	digit*=ds[digitWeightsIndex++];
				if (digitWeightsIndex > 6) digitWeightsIndex = 0;
            }

            digitsSum +=digit;
        }

        return digitsSum!=0 && digitsSum%11==0;
    }

    public static boolean check11B(String number)
    {
    	short digitWeightIndex = 0;

        long digitsSum = 0L;
        long digit = 0L;

        // Stops before index 0, so the leftmost character is never weighed. Weights are powers of
        // two from the right (1, 2, 4 … 2048). Example: "019" gives 9*1 + 1*2 = 11, which passes.
        for (int i = number.length() - 1; i > 0; --i)
        {
            digit = number.charAt(i) - '0';// convert to long
            
			// Past twelve weighted digits the weight would exceed 2048. Those digits add 0
			// instead, so only the rightmost twelve (excluding index 0) count.
			if (digitWeightIndex < 12) {
				digit *= 1 << digitWeightIndex;
			} else {// digits past the twelfth weight are ignored
				digit = 0;
			} 

            digitWeightIndex++;
            digitsSum += digit;
        }

        return digitsSum>0 && digitsSum % 11L == 0L;
    }
    
    public static boolean checkFinley(String s)
    {
        
    	short ds[] = {2, 1}; // 2D Weights
    	short digitWeightsIndex = -1;
        short csum = 0;
        
        short digit = 0;
        
        // Like `check01` it adds the last digit unweighted, then weighs leftward 2, 1 with
        // products over 9 reduced by 9. Index 0 is skipped. The last digit then also serves as the
        // expected check value.
        for (int i = s.length() - 1; i > 0; --i) {
        	
            digit = (short) (s.charAt(i) - '0');// convert to short
            
            if (digitWeightsIndex < 0) {
            	csum += digit;
            	digitWeightsIndex++;
            	continue;
            }
            digit*=ds[digitWeightsIndex++];
            
			if (digitWeightsIndex > 1) digitWeightsIndex = 0;

			if (digit > 9) {
				digit -= 9;
			}                
           	csum+=digit;
        }
        
        if (csum == 0){
        	return false;
        }
                   
        // Maps the sum to an expected check digit in 0 to 9. Example: "050" sums 0 + (10 - 9) = 1,
        // and (11 - 1) % 10 = 0 equals the last digit, so it passes.
        csum = (short) ((11 - csum % 10) % 10);
        
        char lastDigit = s.charAt(s.length() - 1);
        return csum == (lastDigit - '0');
    }
    
//****************************************************************************
//************************ UPC check digits **********************************
//****************************************************************************
    
    /**
     * This process the Universal Product Code (also known as EAN) to test whether the
     * last digit of the barcode is correct.
     */
    public static boolean checkUPC(String number)
    {
    	return checkUPC(number, (short) 0);
    }
    
    /*
     * singleDigitOpt is not used by the check.
     */
    public static boolean checkUPC(String number, short singleDigitOpt)
    {
    	// Weights 1, 3 start at the check digit itself. "55" gives 5*1 + 5*3 = 20, which passes.
    	short ds[] = { 1, 3 }; // 2D Weights
    	short digitWeightsIndex = 0;
    	short sum = 0;
        short digit = 0;

        for (int i = number.length() - 1; i >= 0; i--)
        {
            digit = (short) (number.charAt(i) - '0');// convert to short
            digit *= ds[digitWeightsIndex++];

            if (digitWeightsIndex > 1) digitWeightsIndex = 0;

            sum += digit;
        }

        return sum>0 && sum%10==0;
    }
    
    /**
     * Process the Universal Product Code (also known as EAN) to compute the
     * last digit of the barcode.
     * 
     * @param barcode
     *            The barcode without the last (check sum) digit.
     * @return The last digit of the barcode that is the checksum using the
     *         Universal Product Code scheme.
     */
     static int createCheckUPC(String barcode) {
		// Starts at 3 because the payload's rightmost digit is second from the right once the
		// check digit is appended, matching weight 3 in `checkUPC`. Example: "5" gives 15, returns
		// 10 - 5 = 5, and "55" passes `checkUPC`.
		short ds[] = { 3, 1 }; // 2D Weights
    	short digitWeightsIndex = 0;
    	short digit = 0;
    	short sum = 0;

    	// process rest of digits
    	for (int i = barcode.length() - 1; i >= 0; i--) {
    		digit = (short) (barcode.charAt(i) - '0'); // convert to short
    		digit *= ds[digitWeightsIndex++];

    		if (digitWeightsIndex > 1) digitWeightsIndex = 0;

    		sum += digit;
    	}
    	// Returns 0, not 10, when the sum is already a multiple of 10, so the result is always one
    	// digit.
    	if (sum % 10 != 0) {
    		return 10 - sum % 10;
    	}
    	return 0;
    }

    
    static int createCheck10(String barcode) {
   	// Mirrors `check10` with no skip: the payload's rightmost digit gets weight 2. Example: "5"
   	// gives 10 - 9 = 1, returns 9, and "59" passes `check10`.
   	short ds[] = { 2, 1 }; // 2D Weights
    	short digitWeightsIndex = 0;
    	short digit = 0;
    	short sum = 0;

    	// process rest of digits
    	for (int i = barcode.length() - 1; i >= 0; i--) {
    		digit = (short) (barcode.charAt(i) - '0'); // convert to short
    		digit *= ds[digitWeightsIndex++];

    		if (digitWeightsIndex > 1) digitWeightsIndex = 0;

    		if (digit > 9) digit -= 9;

    		sum += digit;
    	}

    	if (sum % 10 != 0) {
    		return 10 - sum % 10;
    	}
    	return 0;
    }

}
