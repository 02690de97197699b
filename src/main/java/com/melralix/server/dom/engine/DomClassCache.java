package com.melralix.server.dom.engine;

import com.melralix.server.util.ClassNames;

public class DomClassCache
{
    private final Class[] primaryClasses = new Class[] {
            com.melralix.server.dom.engine.DomClassCache.primaryClass0 == null ? com.melralix.server.dom.engine.DomClassCache.primaryClass0 = loadClass(
                    decodeString( "K;y6[\027*0|CIg_lXV" ) ) : com.melralix.server.dom.engine.DomClassCache.primaryClass0, 
            com.melralix.server.dom.engine.DomClassCache.primaryClass1 == null ? com.melralix.server.dom.engine.DomClassCache.primaryClass1 = loadClass(
                    decodeString( "K;y6[\027*0|CIg]\\mp\bM}OP qv" ) ) : com.melralix.server.dom.engine.DomClassCache.primaryClass1, 
            com.melralix.server.dom.engine.DomClassCache.primaryClass2 == null ? com.melralix.server.dom.engine.DomClassCache.primaryClass2 = loadClass(
                    decodeString( "K;y6[\027*0|CIg]pMV(}lIV\r\177lM" ) ) : com.melralix.server.dom.engine.DomClassCache.primaryClass2, 
            com.melralix.server.dom.engine.DomClassCache.primaryClass3 == null ? com.melralix.server.dom.engine.DomClassCache.primaryClass3 = loadClass(
                    decodeString( "K;y6[\027*0|CIg]wAI,pl" ) ) : com.melralix.server.dom.engine.DomClassCache.primaryClass3, 
            com.melralix.server.dom.engine.DomClassCache.primaryClass4 == null ? com.melralix.server.dom.engine.DomClassCache.primaryClass4 = loadClass(
                    decodeString( "K;y6[\027*0|CIgZwOQ${vX" ) ) : com.melralix.server.dom.engine.DomClassCache.primaryClass4, 
            com.melralix.server.dom.engine.DomClassCache.primaryClass5 == null ? com.melralix.server.dom.engine.DomClassCache.primaryClass5 = loadClass(
                    decodeString( "K;y6[\027*0|CIgZwOQ${vXb;\177\177AA'j" ) ) : com.melralix.server.dom.engine.DomClassCache.primaryClass5, 
            com.melralix.server.dom.engine.DomClassCache.primaryClass6 == null ? com.melralix.server.dom.engine.DomClassCache.primaryClass6 = loadClass(
                    decodeString( "K;y6[\027*0|CIgZwOQ${vXp0n}" ) ) : com.melralix.server.dom.engine.DomClassCache.primaryClass6, 
            com.melralix.server.dom.engine.DomClassCache.primaryClass7 == null ? com.melralix.server.dom.engine.DomClassCache.primaryClass7 = loadClass(
                    decodeString( "K;y6[\027*0|CIgZWam$ntII,plMP qv" ) ) : com.melralix.server.dom.engine.DomClassCache.primaryClass7, 
            com.melralix.server.dom.engine.DomClassCache.primaryClass8 == null ? com.melralix.server.dom.engine.DomClassCache.primaryClass8 = loadClass(
                    decodeString( "K;y6[\027*0|CIg[tII,pl" ) ) : com.melralix.server.dom.engine.DomClassCache.primaryClass8, 
            com.melralix.server.dom.engine.DomClassCache.primaryClass9 == null ? com.melralix.server.dom.engine.DomClassCache.primaryClass9 = loadClass(
                    decodeString( "K;y6[\027*0|CIg[vXM=g" ) ) : com.melralix.server.dom.engine.DomClassCache.primaryClass9, 
            com.melralix.server.dom.engine.DomClassCache.primaryClass10 == null ? com.melralix.server.dom.engine.DomClassCache.primaryClass10 = loadClass(
                    decodeString( "K;y6[\027*0|CIg[vXM=gJIB,l}BG," ) ) : com.melralix.server.dom.engine.DomClassCache.primaryClass10, 
            com.melralix.server.dom.engine.DomClassCache.primaryClass11 == null ? com.melralix.server.dom.engine.DomClassCache.primaryClass11 = loadClass(
                    decodeString( "K;y6[\027*0|CIgPyAA-PwHA\004\177h" ) ) : com.melralix.server.dom.engine.DomClassCache.primaryClass11, 
            com.melralix.server.dom.engine.DomClassCache.primaryClass12 == null ? com.melralix.server.dom.engine.DomClassCache.primaryClass12 = loadClass(
                    decodeString( "K;y6[\027*0|CIgPwHA" ) ) : com.melralix.server.dom.engine.DomClassCache.primaryClass12, 
            com.melralix.server.dom.engine.DomClassCache.primaryClass13 == null ? com.melralix.server.dom.engine.DomClassCache.primaryClass13 = loadClass(
                    decodeString( "K;y6[\027*0|CIgPwHA\005wkX" ) ) : com.melralix.server.dom.engine.DomClassCache.primaryClass13, 
            com.melralix.server.dom.engine.DomClassCache.primaryClass14 == null ? com.melralix.server.dom.engine.DomClassCache.primaryClass14 = loadClass(
                    decodeString( "K;y6[\027*0|CIgPwXE=wwB" ) ) : com.melralix.server.dom.engine.DomClassCache.primaryClass14, 
            com.melralix.server.dom.engine.DomClassCache.primaryClass15 == null ? com.melralix.server.dom.engine.DomClassCache.primaryClass15 = loadClass(
                    decodeString( "K;y6[\027*0|CIgNjCG,mkEJ.Wv_P;k{XM&p" ) ) : com.melralix.server.dom.engine.DomClassCache.primaryClass15, 
            com.melralix.server.dom.engine.DomClassCache.primaryClass16 == null ? com.melralix.server.dom.engine.DomClassCache.primaryClass16 = loadClass(
                    decodeString( "K;y6[\027*0|CIgJ}TP" ) ) : com.melralix.server.dom.engine.DomClassCache.primaryClass16, 
            com.melralix.server.dom.engine.DomClassCache.primaryClass17 == null ? com.melralix.server.dom.engine.DomClassCache.primaryClass17 = loadClass(
                    decodeString( "K;y6[\027*0|CIg}k_\n\nqmBP,l" ) ) : com.melralix.server.dom.engine.DomClassCache.primaryClass17, 
            com.melralix.server.dom.engine.DomClassCache.primaryClass18 == null ? com.melralix.server.dom.engine.DomClassCache.primaryClass18 = loadClass(
                    decodeString( "K;y6[\027*0|CIg}k_\n\nMKoL(lkIP\033ktI" ) ) : com.melralix.server.dom.engine.DomClassCache.primaryClass18, 
            com.melralix.server.dom.engine.DomClassCache.primaryClass19 == null ? com.melralix.server.dom.engine.DomClassCache.primaryClass19 = loadClass(
                    decodeString( "K;y6[\027*0|CIg}k_\n\nMKjK'j^MG,Lm@A" ) ) : com.melralix.server.dom.engine.DomClassCache.primaryClass19, 
            com.melralix.server.dom.engine.DomClassCache.primaryClass20 == null ? com.melralix.server.dom.engine.DomClassCache.primaryClass20 = loadClass(
                    decodeString( "K;y6[\027*0|CIg}k_\n\nMKeI9qjXv<r}" ) ) : com.melralix.server.dom.engine.DomClassCache.primaryClass20, 
            com.melralix.server.dom.engine.DomClassCache.primaryClass21 == null ? com.melralix.server.dom.engine.DomClassCache.primaryClass21 = loadClass(
                    decodeString( "K;y6[\027*0|CIg}k_\n\nMKaA-wy~Q%{" ) ) : com.melralix.server.dom.engine.DomClassCache.primaryClass21, 
            com.melralix.server.dom.engine.DomClassCache.primaryClass22 == null ? com.melralix.server.dom.engine.DomClassCache.primaryClass22 = loadClass(
                    decodeString( "K;y6[\027*0|CIg}k_\n\nMK|E.{JYH," ) ) : com.melralix.server.dom.engine.DomClassCache.primaryClass22, 
            com.melralix.server.dom.engine.DomClassCache.primaryClass23 == null ? com.melralix.server.dom.engine.DomClassCache.primaryClass23 = loadClass(
                    decodeString( "K;y6[\027*0|CIg}k_\n\nMK|V sqXM?{NMH<{" ) ) : com.melralix.server.dom.engine.DomClassCache.primaryClass23, 
            com.melralix.server.dom.engine.DomClassCache.primaryClass24 == null ? com.melralix.server.dom.engine.DomClassCache.primaryClass24 = loadClass(
                    decodeString( "K;y6[\027*0|CIg}k_\n\nMK~Q%{" ) ) : com.melralix.server.dom.engine.DomClassCache.primaryClass24, 
            com.melralix.server.dom.engine.DomClassCache.primaryClass25 == null ? com.melralix.server.dom.engine.DomClassCache.primaryClass25 = loadClass(
                    decodeString( "K;y6[\027*0|CIg}k_\n\nMK~Q%{TEW=" ) ) : com.melralix.server.dom.engine.DomClassCache.primaryClass25, 
            com.melralix.server.dom.engine.DomClassCache.primaryClass26 == null ? com.melralix.server.dom.engine.DomClassCache.primaryClass26 = loadClass(
                    decodeString( "K;y6[\027*0|CIg}k_\n\nMK\177P0r}hA*ry^E=wwB" ) ) : com.melralix.server.dom.engine.DomClassCache.primaryClass26, 
            com.melralix.server.dom.engine.DomClassCache.primaryClass27 == null ? com.melralix.server.dom.engine.DomClassCache.primaryClass27 = loadClass(
                    decodeString( "K;y6[\027*0|CIg}k_\n\nMK\177P0r}~Q%{" ) ) : com.melralix.server.dom.engine.DomClassCache.primaryClass27, 
            com.melralix.server.dom.engine.DomClassCache.primaryClass28 == null ? com.melralix.server.dom.engine.DomClassCache.primaryClass28 = loadClass(
                    decodeString( "K;y6[\027*0|CIg}k_\n\nMK\177P0r}\177L,{l" ) ) : com.melralix.server.dom.engine.DomClassCache.primaryClass28, 
            com.melralix.server.dom.engine.DomClassCache.primaryClass29 == null ? com.melralix.server.dom.engine.DomClassCache.primaryClass29 = loadClass(
                    decodeString( "K;y6[\027*0|CIg}k_\n\nMKyJ\"pw[J\033ktI" ) ) : com.melralix.server.dom.engine.DomClassCache.primaryClass29, 
            com.melralix.server.dom.engine.DomClassCache.primaryClass30 == null ? com.melralix.server.dom.engine.DomClassCache.primaryClass30 = loadClass(
                    decodeString( "K;y6[\027*0|CIg}k_\n\nMKzE%k}" ) ) : com.melralix.server.dom.engine.DomClassCache.primaryClass30, 
            com.melralix.server.dom.engine.DomClassCache.primaryClass31 == null ? com.melralix.server.dom.engine.DomClassCache.primaryClass31 = loadClass(
                    decodeString( "K;y6[\027*0|CIg}k_\n\nMKzE%k}`M:j" ) ) : com.melralix.server.dom.engine.DomClassCache.primaryClass31, 
            com.melralix.server.dom.engine.DomClassCache.primaryClass32 == null ? com.melralix.server.dom.engine.DomClassCache.primaryClass32 = loadClass(
                    decodeString( "K;y6[\027*0|CIg}k_\n\033{{X" ) ) : com.melralix.server.dom.engine.DomClassCache.primaryClass32, 
            com.melralix.server.dom.engine.DomClassCache.primaryClass33 == null ? com.melralix.server.dom.engine.DomClassCache.primaryClass33 = loadClass(
                    decodeString( "K;y6[\027*0|CIg}k_\n\033YZoK%qj" ) ) : com.melralix.server.dom.engine.DomClassCache.primaryClass33, 
            com.melralix.server.dom.engine.DomClassCache.primaryClass34 == null ? com.melralix.server.dom.engine.DomClassCache.primaryClass34 = loadClass(
                    decodeString( "K;y6[\027*0|CIg{nIJ=m6iR,pl" ) ) : com.melralix.server.dom.engine.DomClassCache.primaryClass34, 
            com.melralix.server.dom.engine.DomClassCache.primaryClass35 == null ? com.melralix.server.dom.engine.DomClassCache.primaryClass35 = loadClass(
                    decodeString( "K;y6[\027*0|CIg{nIJ=m6aK<m}iR,pl" ) ) : com.melralix.server.dom.engine.DomClassCache.primaryClass35, 
            com.melralix.server.dom.engine.DomClassCache.primaryClass36 == null ? com.melralix.server.dom.engine.DomClassCache.primaryClass36 = loadClass(
                    decodeString( "K;y6[\027*0|CIg{nIJ=m6aQ=\177lEK'[nIJ=" ) ) : com.melralix.server.dom.engine.DomClassCache.primaryClass36, 
            com.melralix.server.dom.engine.DomClassCache.primaryClass37 == null ? com.melralix.server.dom.engine.DomClassCache.primaryClass37 = loadClass(
                    decodeString( "K;y6[\027*0|CIg{nIJ=m6ym\fh}BP" ) ) : com.melralix.server.dom.engine.DomClassCache.primaryClass37, 
            com.melralix.server.dom.engine.DomClassCache.primaryClass38 == null ? com.melralix.server.dom.engine.DomClassCache.primaryClass38 = loadClass(
                    decodeString( "K;y6[\027*0|CIgvlAH{0Pxi\005_vOL&l]@A${vX" ) ) : com.melralix.server.dom.engine.DomClassCache.primaryClass38, 
            com.melralix.server.dom.engine.DomClassCache.primaryClass39 == null ? com.melralix.server.dom.engine.DomClassCache.primaryClass39 = loadClass(
                    decodeString( "K;y6[\027*0|CIgvlAH{0Pxi\005_h\\H,j]@A${vX" ) ) : com.melralix.server.dom.engine.DomClassCache.primaryClass39, 
            com.melralix.server.dom.engine.DomClassCache.primaryClass40 == null ? com.melralix.server.dom.engine.DomClassCache.primaryClass40 = loadClass(
                    decodeString( "K;y6[\027*0|CIgvlAH{0Pxi\005_jIE\fr}AA'j" ) ) : com.melralix.server.dom.engine.DomClassCache.primaryClass40, 
            com.melralix.server.dom.engine.DomClassCache.primaryClass41 == null ? com.melralix.server.dom.engine.DomClassCache.primaryClass41 = loadClass(
                    decodeString( "K;y6[\027*0|CIgvlAH{0Pxi\005\\y_A\fr}AA'j" ) ) : com.melralix.server.dom.engine.DomClassCache.primaryClass41, 
            com.melralix.server.dom.engine.DomClassCache.primaryClass42 == null ? com.melralix.server.dom.engine.DomClassCache.primaryClass42 = loadClass(
                    decodeString( "K;y6[\027*0|CIgvlAH{0Pxi\005\\y_A\017qvXa%{uIJ=" ) ) : com.melralix.server.dom.engine.DomClassCache.primaryClass42, 
            com.melralix.server.dom.engine.DomClassCache.primaryClass43 == null ? com.melralix.server.dom.engine.DomClassCache.primaryClass43 = loadClass(
                    decodeString( "K;y6[\027*0|CIgvlAH{0Pxi\005\\wH]\fr}AA'j" ) ) : com.melralix.server.dom.engine.DomClassCache.primaryClass43, 
            com.melralix.server.dom.engine.DomClassCache.primaryClass44 == null ? com.melralix.server.dom.engine.DomClassCache.primaryClass44 = loadClass(
                    decodeString( "K;y6[\027*0|CIgvlAH{0Pxi\005\\JiH,s}BP" ) ) : com.melralix.server.dom.engine.DomClassCache.primaryClass44, 
            com.melralix.server.dom.engine.DomClassCache.primaryClass45 == null ? com.melralix.server.dom.engine.DomClassCache.primaryClass45 = loadClass(
                    decodeString( "K;y6[\027*0|CIgvlAH{0Pxi\005\\mXP&p]@A${vX" ) ) : com.melralix.server.dom.engine.DomClassCache.primaryClass45, 
            com.melralix.server.dom.engine.DomClassCache.primaryClass46 == null ? com.melralix.server.dom.engine.DomClassCache.primaryClass46 = loadClass(
                    decodeString( "K;y6[\027*0|CIgvlAH{0Pxi\005]w@H,}lEK'" ) ) : com.melralix.server.dom.engine.DomClassCache.primaryClass46, 
            com.melralix.server.dom.engine.DomClassCache.primaryClass47 == null ? com.melralix.server.dom.engine.DomClassCache.primaryClass47 = loadClass(
                    decodeString( "K;y6[\027*0|CIgvlAH{0Pxi\005Zq^A*jw^]\fr}AA'j" ) ) : com.melralix.server.dom.engine.DomClassCache.primaryClass47, 
            com.melralix.server.dom.engine.DomClassCache.primaryClass48 == null ? com.melralix.server.dom.engine.DomClassCache.primaryClass48 = loadClass(
                    decodeString( "K;y6[\027*0|CIgvlAH{0Pxi\005ZqZa%{uIJ=" ) ) : com.melralix.server.dom.engine.DomClassCache.primaryClass48, 
            com.melralix.server.dom.engine.DomClassCache.primaryClass49 == null ? com.melralix.server.dom.engine.DomClassCache.primaryClass49 = loadClass(
                    decodeString( "K;y6[\027*0|CIgvlAH{0Pxi\005ZTEW=[tII,pl" ) ) : com.melralix.server.dom.engine.DomClassCache.primaryClass49, 
            com.melralix.server.dom.engine.DomClassCache.primaryClass50 == null ? com.melralix.server.dom.engine.DomClassCache.primaryClass50 = loadClass(
                    decodeString( "K;y6[\027*0|CIgvlAH{0Pxi\005ZwOQ${vX" ) ) : com.melralix.server.dom.engine.DomClassCache.primaryClass50, 
            com.melralix.server.dom.engine.DomClassCache.primaryClass51 == null ? com.melralix.server.dom.engine.DomClassCache.primaryClass51 = loadClass(
                    decodeString( "K;y6[\027*0|CIgvlAH{0Pxi\005[tII,pl" ) ) : com.melralix.server.dom.engine.DomClassCache.primaryClass51, 
            com.melralix.server.dom.engine.DomClassCache.primaryClass52 == null ? com.melralix.server.dom.engine.DomClassCache.primaryClass52 = loadClass(
                    decodeString( "K;y6[\027*0|CIgvlAH{0Pxi\005XqIH-M}Xa%{uIJ=" ) ) : com.melralix.server.dom.engine.DomClassCache.primaryClass52, 
            com.melralix.server.dom.engine.DomClassCache.primaryClass53 == null ? com.melralix.server.dom.engine.DomClassCache.primaryClass53 = loadClass(
                    decodeString( "K;y6[\027*0|CIgvlAH{0Pxi\005XwBP\fr}AA'j" ) ) : com.melralix.server.dom.engine.DomClassCache.primaryClass53, 
            com.melralix.server.dom.engine.DomClassCache.primaryClass54 == null ? com.melralix.server.dom.engine.DomClassCache.primaryClass54 = loadClass(
                    decodeString( "K;y6[\027*0|CIgvlAH{0Pxi\005Xw^I\fr}AA'j" ) ) : com.melralix.server.dom.engine.DomClassCache.primaryClass54, 
            com.melralix.server.dom.engine.DomClassCache.primaryClass55 == null ? com.melralix.server.dom.engine.DomClassCache.primaryClass55 = loadClass(
                    decodeString( "K;y6[\027*0|CIgvlAH{0Pxi\005XjMI,[tII,pl" ) ) : com.melralix.server.dom.engine.DomClassCache.primaryClass55, 
            com.melralix.server.dom.engine.DomClassCache.primaryClass56 == null ? com.melralix.server.dom.engine.DomClassCache.primaryClass56 = loadClass(
                    decodeString( "K;y6[\027*0|CIgvlAH{0Pxi\005XjMI,M}Xa%{uIJ=" ) ) : com.melralix.server.dom.engine.DomClassCache.primaryClass56, 
            com.melralix.server.dom.engine.DomClassCache.primaryClass57 == null ? com.melralix.server.dom.engine.DomClassCache.primaryClass57 = loadClass(
                    decodeString( "K;y6[\027*0|CIgvlAH{0Pxi\005V}M@\fr}AA'j" ) ) : com.melralix.server.dom.engine.DomClassCache.primaryClass57, 
            com.melralix.server.dom.engine.DomClassCache.primaryClass58 == null ? com.melralix.server.dom.engine.DomClassCache.primaryClass58 = loadClass(
                    decodeString( "K;y6[\027*0|CIgvlAH{0Pxi\005V}M@ p\177iH,s}BP" ) ) : com.melralix.server.dom.engine.DomClassCache.primaryClass58, 
            com.melralix.server.dom.engine.DomClassCache.primaryClass59 == null ? com.melralix.server.dom.engine.DomClassCache.primaryClass59 = loadClass(
                    decodeString( "K;y6[\027*0|CIgvlAH{0Pxi\005VJiH,s}BP" ) ) : com.melralix.server.dom.engine.DomClassCache.primaryClass59, 
            com.melralix.server.dom.engine.DomClassCache.primaryClass60 == null ? com.melralix.server.dom.engine.DomClassCache.primaryClass60 = loadClass(
                    decodeString( "K;y6[\027*0|CIgvlAH{0Pxi\005VlAH\fr}AA'j" ) ) : com.melralix.server.dom.engine.DomClassCache.primaryClass60, 
            com.melralix.server.dom.engine.DomClassCache.primaryClass61 == null ? com.melralix.server.dom.engine.DomClassCache.primaryClass61 = loadClass(
                    decodeString( "K;y6[\027*0|CIgvlAH{0Pxi\005W^^E${]@A${vX" ) ) : com.melralix.server.dom.engine.DomClassCache.primaryClass61, 
            com.melralix.server.dom.engine.DomClassCache.primaryClass62 == null ? com.melralix.server.dom.engine.DomClassCache.primaryClass62 = loadClass(
                    decodeString( "K;y6[\027*0|CIgvlAH{0Pxi\005WuMC,[tII,pl" ) ) : com.melralix.server.dom.engine.DomClassCache.primaryClass62, 
            com.melralix.server.dom.engine.DomClassCache.primaryClass63 == null ? com.melralix.server.dom.engine.DomClassCache.primaryClass63 = loadClass(
                    decodeString( "K;y6[\027*0|CIgvlAH{0Pxi\005Wv\\Q=[tII,pl" ) ) : com.melralix.server.dom.engine.DomClassCache.primaryClass63, 
            com.melralix.server.dom.engine.DomClassCache.primaryClass64 == null ? com.melralix.server.dom.engine.DomClassCache.primaryClass64 = loadClass(
                    decodeString( "K;y6[\027*0|CIgvlAH{0Pxi\005WkeJ-{`iH,s}BP" ) ) : com.melralix.server.dom.engine.DomClassCache.primaryClass64, 
            com.melralix.server.dom.engine.DomClassCache.primaryClass65 == null ? com.melralix.server.dom.engine.DomClassCache.primaryClass65 = loadClass(
                    decodeString( "K;y6[\027*0|CIgvlAH{0Pxi\005RyNA%[tII,pl" ) ) : com.melralix.server.dom.engine.DomClassCache.primaryClass65, 
            com.melralix.server.dom.engine.DomClassCache.primaryClass66 == null ? com.melralix.server.dom.engine.DomClassCache.primaryClass66 = loadClass(
                    decodeString( "K;y6[\027*0|CIgvlAH{0Pxi\005R}KA'z]@A${vX" ) ) : com.melralix.server.dom.engine.DomClassCache.primaryClass66, 
            com.melralix.server.dom.engine.DomClassCache.primaryClass67 == null ? com.melralix.server.dom.engine.DomClassCache.primaryClass67 = loadClass(
                    decodeString( "K;y6[\027*0|CIgvlAH{0Pxi\005RQiH,s}BP" ) ) : com.melralix.server.dom.engine.DomClassCache.primaryClass67, 
            com.melralix.server.dom.engine.DomClassCache.primaryClass68 == null ? com.melralix.server.dom.engine.DomClassCache.primaryClass68 = loadClass(
                    decodeString( "K;y6[\027*0|CIgvlAH{0Pxi\005RqBO\fr}AA'j" ) ) : com.melralix.server.dom.engine.DomClassCache.primaryClass68, 
            com.melralix.server.dom.engine.DomClassCache.primaryClass69 == null ? com.melralix.server.dom.engine.DomClassCache.primaryClass69 = loadClass(
                    decodeString( "K;y6[\027*0|CIgvlAH{0Pxi\005Sy\\a%{uIJ=" ) ) : com.melralix.server.dom.engine.DomClassCache.primaryClass69, 
            com.melralix.server.dom.engine.DomClassCache.primaryClass70 == null ? com.melralix.server.dom.engine.DomClassCache.primaryClass70 = loadClass(
                    decodeString( "K;y6[\027*0|CIgvlAH{0Pxi\005S}BQ\fr}AA'j" ) ) : com.melralix.server.dom.engine.DomClassCache.primaryClass70, 
            com.melralix.server.dom.engine.DomClassCache.primaryClass71 == null ? com.melralix.server.dom.engine.DomClassCache.primaryClass71 = loadClass(
                    decodeString( "K;y6[\027*0|CIgvlAH{0Pxi\005S}XE\fr}AA'j" ) ) : com.melralix.server.dom.engine.DomClassCache.primaryClass71, 
            com.melralix.server.dom.engine.DomClassCache.primaryClass72 == null ? com.melralix.server.dom.engine.DomClassCache.primaryClass72 = loadClass(
                    decodeString( "K;y6[\027*0|CIgvlAH{0Pxi\005SwHa%{uIJ=" ) ) : com.melralix.server.dom.engine.DomClassCache.primaryClass72, 
            com.melralix.server.dom.engine.DomClassCache.primaryClass73 == null ? com.melralix.server.dom.engine.DomClassCache.primaryClass73 = loadClass(
                    decodeString( "K;y6[\027*0|CIgvlAH{0Pxi\005QzFA*j]@A${vX" ) ) : com.melralix.server.dom.engine.DomClassCache.primaryClass73, 
            com.melralix.server.dom.engine.DomClassCache.primaryClass74 == null ? com.melralix.server.dom.engine.DomClassCache.primaryClass74 = loadClass(
                    decodeString( "K;y6[\027*0|CIgvlAH{0Pxi\005QTEW=[tII,pl" ) ) : com.melralix.server.dom.engine.DomClassCache.primaryClass74, 
            com.melralix.server.dom.engine.DomClassCache.primaryClass75 == null ? com.melralix.server.dom.engine.DomClassCache.primaryClass75 = loadClass(
                    decodeString( "K;y6[\027*0|CIgvlAH{0Pxi\005QhXc;qm\\a%{uIJ=" ) ) : com.melralix.server.dom.engine.DomClassCache.primaryClass75, 
            com.melralix.server.dom.engine.DomClassCache.primaryClass76 == null ? com.melralix.server.dom.engine.DomClassCache.primaryClass76 = loadClass(
                    decodeString( "K;y6[\027*0|CIgvlAH{0Pxi\005QhXM&p]@A${vX" ) ) : com.melralix.server.dom.engine.DomClassCache.primaryClass76, 
            com.melralix.server.dom.engine.DomClassCache.primaryClass77 == null ? com.melralix.server.dom.engine.DomClassCache.primaryClass77 = loadClass(
                    decodeString( "K;y6[\027*0|CIgvlAH{0Pxi\005QhXM&pkoK%r}OP qv" ) ) : com.melralix.server.dom.engine.DomClassCache.primaryClass77, 
            com.melralix.server.dom.engine.DomClassCache.primaryClass78 == null ? com.melralix.server.dom.engine.DomClassCache.primaryClass78 = loadClass(
                    decodeString( "K;y6[\027*0|CIgvlAH{0Pxi\005Ny^E.ly\\L\fr}AA'j" ) ) : com.melralix.server.dom.engine.DomClassCache.primaryClass78, 
            com.melralix.server.dom.engine.DomClassCache.primaryClass79 == null ? com.melralix.server.dom.engine.DomClassCache.primaryClass79 = loadClass(
                    decodeString( "K;y6[\027*0|CIgvlAH{0Pxi\005Ny^E$[tII,pl" ) ) : com.melralix.server.dom.engine.DomClassCache.primaryClass79, 
            com.melralix.server.dom.engine.DomClassCache.primaryClass80 == null ? com.melralix.server.dom.engine.DomClassCache.primaryClass80 = loadClass(
                    decodeString( "K;y6[\027*0|CIgvlAH{0Pxi\005NjIa%{uIJ=" ) ) : com.melralix.server.dom.engine.DomClassCache.primaryClass80, 
            com.melralix.server.dom.engine.DomClassCache.primaryClass81 == null ? com.melralix.server.dom.engine.DomClassCache.primaryClass81 = loadClass(
                    decodeString( "K;y6[\027*0|CIgvlAH{0Pxi\005OmCP,[tII,pl" ) ) : com.melralix.server.dom.engine.DomClassCache.primaryClass81, 
            com.melralix.server.dom.engine.DomClassCache.primaryClass82 == null ? com.melralix.server.dom.engine.DomClassCache.primaryClass82 = loadClass(
                    decodeString( "K;y6[\027*0|CIgvlAH{0Pxi\005M{^M9j]@A${vX" ) ) : com.melralix.server.dom.engine.DomClassCache.primaryClass82, 
            com.melralix.server.dom.engine.DomClassCache.primaryClass83 == null ? com.melralix.server.dom.engine.DomClassCache.primaryClass83 = loadClass(
                    decodeString( "K;y6[\027*0|CIgvlAH{0Pxi\005M}@A*j]@A${vX" ) ) : com.melralix.server.dom.engine.DomClassCache.primaryClass83, 
            com.melralix.server.dom.engine.DomClassCache.primaryClass84 == null ? com.melralix.server.dom.engine.DomClassCache.primaryClass84 = loadClass(
                    decodeString( "K;y6[\027*0|CIgvlAH{0Pxi\005MlUH,[tII,pl" ) ) : com.melralix.server.dom.engine.DomClassCache.primaryClass84, 
            com.melralix.server.dom.engine.DomClassCache.primaryClass85 == null ? com.melralix.server.dom.engine.DomClassCache.primaryClass85 = loadClass(
                    decodeString( "K;y6[\027*0|CIgvlAH{0Pxi\005JyNH,]y\\P qviH,s}BP" ) ) : com.melralix.server.dom.engine.DomClassCache.primaryClass85, 
            com.melralix.server.dom.engine.DomClassCache.primaryClass86 == null ? com.melralix.server.dom.engine.DomClassCache.primaryClass86 = loadClass(
                    decodeString( "K;y6[\027*0|CIgvlAH{0Pxi\005JyNH,]}@H\fr}AA'j" ) ) : com.melralix.server.dom.engine.DomClassCache.primaryClass86, 
            com.melralix.server.dom.engine.DomClassCache.primaryClass87 == null ? com.melralix.server.dom.engine.DomClassCache.primaryClass87 = loadClass(
                    decodeString( "K;y6[\027*0|CIgvlAH{0Pxi\005JyNH,]w@a%{uIJ=" ) ) : com.melralix.server.dom.engine.DomClassCache.primaryClass87, 
            com.melralix.server.dom.engine.DomClassCache.primaryClass88 == null ? com.melralix.server.dom.engine.DomClassCache.primaryClass88 = loadClass(
                    decodeString( "K;y6[\027*0|CIgvlAH{0Pxi\005JyNH,[tII,pl" ) ) : com.melralix.server.dom.engine.DomClassCache.primaryClass88, 
            com.melralix.server.dom.engine.DomClassCache.primaryClass89 == null ? com.melralix.server.dom.engine.DomClassCache.primaryClass89 = loadClass(
                    decodeString( "K;y6[\027*0|CIgvlAH{0Pxi\005JyNH,Lw[a%{uIJ=" ) ) : com.melralix.server.dom.engine.DomClassCache.primaryClass89, 
            com.melralix.server.dom.engine.DomClassCache.primaryClass90 == null ? com.melralix.server.dom.engine.DomClassCache.primaryClass90 = loadClass(
                    decodeString( "K;y6[\027*0|CIgvlAH{0Pxi\005JyNH,M}OP qviH,s}BP" ) ) : com.melralix.server.dom.engine.DomClassCache.primaryClass90, 
            com.melralix.server.dom.engine.DomClassCache.primaryClass91 == null ? com.melralix.server.dom.engine.DomClassCache.primaryClass91 = loadClass(
                    decodeString( "K;y6[\027*0|CIgvlAH{0Pxi\005J}TP\bl}Ma%{uIJ=" ) ) : com.melralix.server.dom.engine.DomClassCache.primaryClass91, 
            com.melralix.server.dom.engine.DomClassCache.primaryClass92 == null ? com.melralix.server.dom.engine.DomClassCache.primaryClass92 = loadClass(
                    decodeString( "K;y6[\027*0|CIgvlAH{0Pxi\005JqXH,[tII,pl" ) ) : com.melralix.server.dom.engine.DomClassCache.primaryClass92, 
            com.melralix.server.dom.engine.DomClassCache.primaryClass93 == null ? com.melralix.server.dom.engine.DomClassCache.primaryClass93 = loadClass(
                    decodeString( "K;y6[\027*0|CIgvlAH{0Pxi\005KTEW=[tII,pl" ) ) : com.melralix.server.dom.engine.DomClassCache.primaryClass93, 
            com.melralix.server.dom.engine.DomClassCache.primaryClass94 == null ? com.melralix.server.dom.engine.DomClassCache.primaryClass94 = loadClass(
                    decodeString( "K;y6[\027*0|CIglyBC,m6~E'y}" ) ) : com.melralix.server.dom.engine.DomClassCache.primaryClass94, 
            com.melralix.server.dom.engine.DomClassCache.primaryClass95 == null ? com.melralix.server.dom.engine.DomClassCache.primaryClass95 = loadClass(
                    decodeString( "K;y6[\027*0|CIgmlUH,mpIA=m6aA-wy`M:j" ) ) : com.melralix.server.dom.engine.DomClassCache.primaryClass95, 
            com.melralix.server.dom.engine.DomClassCache.primaryClass96 == null ? com.melralix.server.dom.engine.DomClassCache.primaryClass96 = loadClass(
                    decodeString( "K;y6[\027*0|CIgmlUH,mpIA=m6\177P0r}\177L,{l" ) ) : com.melralix.server.dom.engine.DomClassCache.primaryClass96, 
            com.melralix.server.dom.engine.DomClassCache.primaryClass97 == null ? com.melralix.server.dom.engine.DomClassCache.primaryClass97 = loadClass(
                    decodeString( "K;y6[\027*0|CIgmlUH,mpIA=m6\177P0r}\177L,{l`M:j" ) ) : com.melralix.server.dom.engine.DomClassCache.primaryClass97, 
            com.melralix.server.dom.engine.DomClassCache.primaryClass98 == null ? com.melralix.server.dom.engine.DomClassCache.primaryClass98 = loadClass(
                    decodeString( "K;y6[\027*0|CIgjjMR,lkMHgPwHA\000j}^E=qj" ) ) : com.melralix.server.dom.engine.DomClassCache.primaryClass98, 
            com.melralix.server.dom.engine.DomClassCache.primaryClass99 == null ? com.melralix.server.dom.engine.DomClassCache.primaryClass99 = loadClass(
                    decodeString( "K;y6[\027*0|CIgjjMR,lkMHgJjIA\036\177tGA;" ) ) : com.melralix.server.dom.engine.DomClassCache.primaryClass99, 
            com.melralix.server.dom.engine.DomClassCache.primaryClass100 == null ? com.melralix.server.dom.engine.DomClassCache.primaryClass100 = loadClass(
                    decodeString( "K;y6[\027*0|CIghqIS:0YNW=lyOP\037w}[" ) ) : com.melralix.server.dom.engine.DomClassCache.primaryClass100, 
            com.melralix.server.dom.engine.DomClassCache.primaryClass101 == null ? com.melralix.server.dom.engine.DomClassCache.primaryClass101 = loadClass(
                    decodeString( "G&s6AA%ly@M10kIV?{j\002@&s6EJ={jJE*{k\002g%w}BP\033{{X" ) ) : com.melralix.server.dom.engine.DomClassCache.primaryClass101, 
            com.melralix.server.dom.engine.DomClassCache.primaryClass102 == null ? com.melralix.server.dom.engine.DomClassCache.primaryClass102 = loadClass(
                    decodeString( "K;y6[\027*0|CIg}k_\n\037w}[g\032M" ) ) : com.melralix.server.dom.engine.DomClassCache.primaryClass102
    };
    private final Class[][] groupedClasses = new Class[][] {
        { com.melralix.server.dom.engine.DomClassCache.primaryClass4 == null ? com.melralix.server.dom.engine.DomClassCache.primaryClass4 = loadClass(decodeString("K;y6[\027*0|CIgZwOQ${vX")) : com.melralix.server.dom.engine.DomClassCache.primaryClass4, com.melralix.server.dom.engine.DomClassCache.firstGroupClass1 == null ? com.melralix.server.dom.engine.DomClassCache.firstGroupClass1 = loadClass(decodeString("K;y6[\027*0|CIg{nIJ=m6hK*kuIJ=[nIJ=")) : com.melralix.server.dom.engine.DomClassCache.firstGroupClass1, com.melralix.server.dom.engine.DomClassCache.firstGroupClass2 == null ? com.melralix.server.dom.engine.DomClassCache.firstGroupClass2 = loadClass(decodeString("K;y6[\027*0|CIglyBC,m6hK*kuIJ=LyBC,")) : com.melralix.server.dom.engine.DomClassCache.firstGroupClass2, com.melralix.server.dom.engine.DomClassCache.firstGroupClass3 == null ? com.melralix.server.dom.engine.DomClassCache.firstGroupClass3 = loadClass(decodeString("K;y6[\027*0|CIgmlUH,mpIA=m6hK*kuIJ=MlUH,")) : com.melralix.server.dom.engine.DomClassCache.firstGroupClass3, com.melralix.server.dom.engine.DomClassCache.firstGroupClass4 == null ? com.melralix.server.dom.engine.DomClassCache.firstGroupClass4 = loadClass(decodeString("K;y6[\027*0|CIghqIS:0\\CG<s}BP\037w}[")) : com.melralix.server.dom.engine.DomClassCache.firstGroupClass4, com.melralix.server.dom.engine.DomClassCache.firstGroupClass5 == null ? com.melralix.server.dom.engine.DomClassCache.firstGroupClass5 = loadClass(decodeString("K;y6[\027*0|CIgjjMR,lkMHgZwOQ${vXp;\177nIV:\177t")) : com.melralix.server.dom.engine.DomClassCache.firstGroupClass5, com.melralix.server.dom.engine.DomClassCache.firstGroupClass6 == null ? com.melralix.server.dom.engine.DomClassCache.firstGroupClass6 = loadClass(decodeString("K;y6[\027*0|CIg}k_\n\rq{YI,plow\032")) : com.melralix.server.dom.engine.DomClassCache.firstGroupClass6 },
        { com.melralix.server.dom.engine.DomClassCache.primaryClass12 == null ? com.melralix.server.dom.engine.DomClassCache.primaryClass12 = loadClass(decodeString("K;y6[\027*0|CIgPwHA")) : com.melralix.server.dom.engine.DomClassCache.primaryClass12, com.melralix.server.dom.engine.DomClassCache.secondGroupClass == null ? com.melralix.server.dom.engine.DomClassCache.secondGroupClass = loadClass(decodeString("K;y6[\027*0|CIg{nIJ=m6iR,plxE;y}X")) : com.melralix.server.dom.engine.DomClassCache.secondGroupClass },
        { com.melralix.server.dom.engine.DomClassCache.primaryClass8 == null ? com.melralix.server.dom.engine.DomClassCache.primaryClass8 = loadClass(decodeString("K;y6[\027*0|CIg[tII,pl")) : com.melralix.server.dom.engine.DomClassCache.primaryClass8, com.melralix.server.dom.engine.DomClassCache.thirdGroupClass == null ? com.melralix.server.dom.engine.DomClassCache.thirdGroupClass = loadClass(decodeString("G&s6AA%ly@M10kIV?{j\002@&s6EJ={jJE*{k\002j\032[tII,pl")) : com.melralix.server.dom.engine.DomClassCache.thirdGroupClass },
        { com.melralix.server.dom.engine.DomClassCache.primaryClass15 == null ? com.melralix.server.dom.engine.DomClassCache.primaryClass15 = loadClass(decodeString("K;y6[\027*0|CIgNjCG,mkEJ.Wv_P;k{XM&p")) : com.melralix.server.dom.engine.DomClassCache.primaryClass15, com.melralix.server.dom.engine.DomClassCache.sharedGroupClass == null ? com.melralix.server.dom.engine.DomClassCache.sharedGroupClass = loadClass(decodeString("K;y6[\027*0|CIgmlUH,mpIA=m6`M'uKX]%{")) : com.melralix.server.dom.engine.DomClassCache.sharedGroupClass },
        { com.melralix.server.dom.engine.DomClassCache.primaryClass26 == null ? com.melralix.server.dom.engine.DomClassCache.primaryClass26 = loadClass(decodeString("K;y6[\027*0|CIg}k_\n\nMK\177P0r}hA*ry^E=wwB")) : com.melralix.server.dom.engine.DomClassCache.primaryClass26, com.melralix.server.dom.engine.DomClassCache.fifthGroupClass == null ? com.melralix.server.dom.engine.DomClassCache.fifthGroupClass = loadClass(decodeString("K;y6[\027*0|CIg}k_\n\nMK\036t;qhIV=w}_")) : com.melralix.server.dom.engine.DomClassCache.fifthGroupClass },
        { com.melralix.server.dom.engine.DomClassCache.primaryClass51 == null ? com.melralix.server.dom.engine.DomClassCache.primaryClass51 = loadClass(decodeString("K;y6[\027*0|CIgvlAH{0Pxi\005[tII,pl")) : com.melralix.server.dom.engine.DomClassCache.primaryClass51, com.melralix.server.dom.engine.DomClassCache.sixthGroupClass == null ? com.melralix.server.dom.engine.DomClassCache.sixthGroupClass = loadClass(decodeString("K;y6[\027*0|CIg}k_\n\fr}AA'j[\177w\000ptEJ,MlUH,")) : com.melralix.server.dom.engine.DomClassCache.sixthGroupClass },
        { com.melralix.server.dom.engine.DomClassCache.primaryClass68 == null ? com.melralix.server.dom.engine.DomClassCache.primaryClass68 = loadClass(decodeString("K;y6[\027*0|CIgvlAH{0Pxi\005RqBO\fr}AA'j")) : com.melralix.server.dom.engine.DomClassCache.primaryClass68, com.melralix.server.dom.engine.DomClassCache.sharedGroupClass == null ? com.melralix.server.dom.engine.DomClassCache.sharedGroupClass = loadClass(decodeString("K;y6[\027*0|CIgmlUH,mpIA=m6`M'uKX]%{")) : com.melralix.server.dom.engine.DomClassCache.sharedGroupClass },
        { com.melralix.server.dom.engine.DomClassCache.primaryClass84 == null ? com.melralix.server.dom.engine.DomClassCache.primaryClass84 = loadClass(decodeString("K;y6[\027*0|CIgvlAH{0Pxi\005MlUH,[tII,pl")) : com.melralix.server.dom.engine.DomClassCache.primaryClass84, com.melralix.server.dom.engine.DomClassCache.sharedGroupClass == null ? com.melralix.server.dom.engine.DomClassCache.sharedGroupClass = loadClass(decodeString("K;y6[\027*0|CIgmlUH,mpIA=m6`M'uKX]%{")) : com.melralix.server.dom.engine.DomClassCache.sharedGroupClass }
    };
    private final Class[] extraClasses = new Class[] {
            com.melralix.server.dom.engine.DomClassCache.extraClass0 == null ? com.melralix.server.dom.engine.DomClassCache.extraClass0 = loadClass(
                    decodeString( "K;y6[\027*0|CIg{nIJ=m6iR,pl`M:j}BA;" ) ) : com.melralix.server.dom.engine.DomClassCache.extraClass0, 
            com.melralix.server.dom.engine.DomClassCache.extraClass1 == null ? com.melralix.server.dom.engine.DomClassCache.extraClass1 = loadClass(
                    decodeString( "K;y6[\027*0|CIgjjMR,lkMHgPwHA\017wtXA;" ) ) : com.melralix.server.dom.engine.DomClassCache.extraClass1 };

    static Class primaryClass0;
    static Class primaryClass1;
    static Class primaryClass2;
    static Class primaryClass3;
    static Class primaryClass4;
    static Class primaryClass5;
    static Class primaryClass6;
    static Class primaryClass7;
    static Class primaryClass8;
    static Class primaryClass9;
    static Class primaryClass10;
    static Class primaryClass11;
    static Class primaryClass12;
    static Class primaryClass13;
    static Class primaryClass14;
    static Class primaryClass15;
    static Class primaryClass16;
    static Class primaryClass17;
    static Class primaryClass18;
    static Class primaryClass19;
    static Class primaryClass20;
    static Class primaryClass21;
    static Class primaryClass22;
    static Class primaryClass23;
    static Class primaryClass24;
    static Class primaryClass25;
    static Class primaryClass26;
    static Class primaryClass27;
    static Class primaryClass28;
    static Class primaryClass29;
    static Class primaryClass30;
    static Class primaryClass31;
    static Class primaryClass32;
    static Class primaryClass33;
    static Class primaryClass34;
    static Class primaryClass35;
    static Class primaryClass36;
    static Class primaryClass37;
    static Class primaryClass38;
    static Class primaryClass39;
    static Class primaryClass40;
    static Class primaryClass41;
    static Class primaryClass42;
    static Class primaryClass43;
    static Class primaryClass44;
    static Class primaryClass45;
    static Class primaryClass46;
    static Class primaryClass47;
    static Class primaryClass48;
    static Class primaryClass49;
    static Class primaryClass50;
    static Class primaryClass51;
    static Class primaryClass52;
    static Class primaryClass53;
    static Class primaryClass54;
    static Class primaryClass55;
    static Class primaryClass56;
    static Class primaryClass57;
    static Class primaryClass58;
    static Class primaryClass59;
    static Class primaryClass60;
    static Class primaryClass61;
    static Class primaryClass62;
    static Class primaryClass63;
    static Class primaryClass64;
    static Class primaryClass65;
    static Class primaryClass66;
    static Class primaryClass67;
    static Class primaryClass68;
    static Class primaryClass69;
    static Class primaryClass70;
    static Class primaryClass71;
    static Class primaryClass72;
    static Class primaryClass73;
    static Class primaryClass74;
    static Class primaryClass75;
    static Class primaryClass76;
    static Class primaryClass77;
    static Class primaryClass78;
    static Class primaryClass79;
    static Class primaryClass80;
    static Class primaryClass81;
    static Class primaryClass82;
    static Class primaryClass83;
    static Class primaryClass84;
    static Class primaryClass85;
    static Class primaryClass86;
    static Class primaryClass87;
    static Class primaryClass88;
    static Class primaryClass89;
    static Class primaryClass90;
    static Class primaryClass91;
    static Class primaryClass92;
    static Class primaryClass93;
    static Class primaryClass94;
    static Class primaryClass95;
    static Class primaryClass96;
    static Class primaryClass97;
    static Class primaryClass98;
    static Class primaryClass99;
    static Class primaryClass100;
    static Class primaryClass101;
    static Class primaryClass102;
    static Class firstGroupClass1;
    static Class firstGroupClass2;
    static Class firstGroupClass3;
    static Class firstGroupClass4;
    static Class firstGroupClass5;
    static Class firstGroupClass6;
    static Class secondGroupClass;
    static Class thirdGroupClass;
    static Class sharedGroupClass;
    static Class fifthGroupClass;
    static Class sixthGroupClass;
    static Class extraClass0;
    static Class extraClass1;

    public Class[] getPrimaryClasses(){
        return primaryClasses;
    }

    public Class[][] getGroupedClasses(){
        return groupedClasses;
    }

    public Class[] getExtraClasses(){
        return extraClasses;
    }

    public String describeClass(Class type) {
        return decodeString( "J:W\\ci" ) + ClassNames.shortName( type );
    }

    /**
     * Loads and initializes the named class, reporting a missing class
     * as a {@link NoClassDefFoundError} caused by the lookup failure.
     */
    static Class loadClass(String name)
    {
        try {
                return Class.forName(name);
        } catch (ClassNotFoundException e) {
                NoClassDefFoundError n = new NoClassDefFoundError();
                n.initCause(e);
                throw n;
        }
    }

    // XOR-decodes an embedded string with a repeating five-value key.
    private final static String decodeString(String encoded) {
        char[] data = encoded.toCharArray();
        for (int i = 0, n = data.length; i < n; i++)
            data[i] = (char) (data[i] ^ (((i % 5 == 0) ? 36
                    : ((i % 5 == 1) ? 73
                            : ((i % 5 == 2) ? 30
                                    : ((i % 5 == 3) ? 24 : 44)))) & 65535));
        return new String(data);
    }

    public static int instanceCount;
}
