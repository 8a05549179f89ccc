#!/bin/bash
set -e
npm ci
mkdir -p target/gen target/aar
mvn -q dependency:build-classpath -Dmdep.outputFile=target/cs.cp
java -cp "$(cat target/cs.cp)" coursier.cli.Coursier fetch -A aar,jar,bundle --reconciliation '*:*:relaxed' \
  androidx.appcompat:appcompat:1.6.1 androidx.coordinatorlayout:coordinatorlayout:1.2.0 androidx.webkit:webkit:1.12.1 \
  org.apache.cordova:framework:10.1.1 org.robolectric:robolectric:4.18.1 junit:junit:4.13.2 \
  org.robolectric:android-all:14-robolectric-10818077 > target/deps
android=$(grep android-all target/deps)
cap=node_modules/@capacitor/android/capacitor/src/main
cp=target/classes:src/test/resources; res="-S $cap/res"; pkgs=com.getcapacitor.android
for f in $(cat target/deps); do
  case $f in
    *.aar) d=target/aar/$(basename $f .aar); unzip -qo $f -d $d; cp=$cp:$d/classes.jar
      pkgs=$pkgs:$(grep -o 'package="[^"]*' $d/AndroidManifest.xml | cut -c10-)
      [ -d $d/res ] && res="$res -S $d/res" ;;
    *) cp=$cp:$f ;;
  esac
done
sed -i 's/<id name=/<item type="id" name=/' target/aar/*/res/values/values.xml
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml $res -I $android --extra-packages $pkgs \
  -J target/gen -A src/main/assets -A $cap/assets -F target/app.ap_
rm target/gen/ai/belleno/R.java
javac -d target/classes -cp $cp $(find $cap/java src target/gen -name '*.java')
java -cp $cp org.junit.runner.JUnitCore ai.belleno.MainActivityTest
