#!/usr/bin/env bash
# Generates the ButterKnife bindings that the sources need and do not give: butterknife-compiler
# runs (-proc:only) over each class with @BindView/@OnClick whose _ViewBinding is not in
# src/main/java and which the compiler does not exclude; a generated binding that the sources
# already give (an inner class's, say) is dropped.
# usage: butterknife.sh COMPILE_CLASSPATH PROCESSOR_PATH
set -euo pipefail
cd "$(dirname "$0")/.."
OUT=target/generated-sources/butterknife
rm -rf "$OUT" target/butterknife-classes
mkdir -p "$OUT" target/butterknife-classes
excluded=$(sed -n 's|.*<exclude>\(.*\)</exclude>.*|src/main/java/\1|p' pom.xml)
files=()
while IFS= read -r f; do
  [ -f "${f%.java}_ViewBinding.java" ] && continue
  grep -qxF "$f" <<< "$excluded" && continue
  files+=("$f")
done < <(grep -rlE '@(BindView|OnClick|OnCheckedChanged|OnItemClick|OnLongClick|OnTextChanged)\b' src/main/java | sort)
[ ${#files[@]} -gt 0 ] || exit 0
javac -J--add-opens=jdk.compiler/com.sun.tools.javac.tree=ALL-UNNAMED \
  -J--add-opens=jdk.compiler/com.sun.tools.javac.code=ALL-UNNAMED \
  -J--add-opens=jdk.compiler/com.sun.tools.javac.util=ALL-UNNAMED \
  -proc:only -nowarn -encoding UTF-8 -source 8 -target 8 -implicit:none \
  -processorpath "$2" -processor butterknife.compiler.ButterKnifeProcessor \
  -cp "$1" -sourcepath src/main/java:stubs:target/generated-sources/r \
  -s "$OUT" -d target/butterknife-classes "${files[@]}"
find "$OUT" -name '*_ViewBinding.java' | while read -r g; do
  if [ -f "src/main/java/${g#$OUT/}" ]; then rm "$g"; fi
done
